/*
 * Writes the open/closed radio choice into the orders view model's viewType, which the refresh
 * listener and order-update observer read to pick a list.
 */
package app.trade.editorder

import android.widget.RadioGroup
import com.beldarex.exchange.R
import com.beldarex.features.trade.order.OrdersFragment

class OrderTypeRadioListener(val fragment: OrdersFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Other ids, including -1 when the group is cleared, leave viewType unchanged.
        when (checkedId) {
            R.id.open_radio_btn -> {
                fragment.ordersViewModel.viewType.value = OrdersFragment.ViewType.OPEN
            }
            R.id.close_radio_btn  -> {
                fragment.ordersViewModel.viewType.value = OrdersFragment.ViewType.CLOSE
            }
        }
    }
}
