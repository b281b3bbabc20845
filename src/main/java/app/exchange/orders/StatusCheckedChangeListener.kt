/*
 * Calls the activity's refresh whenever the status radio group's checked button changes, whichever
 * button it is.
 */
package app.exchange.orders

import android.widget.RadioGroup
import com.beldarex.features.exchange.order.OrdersActivity

class StatusCheckedChangeListener(private val activity: OrdersActivity)
    : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        activity.refresh()
    }
}
