/*
 * Calls the fragment's refresh each time the checked radio button in the filter group changes,
 * whichever id it is.
 */
package app.exchange.orders

import android.widget.RadioGroup

class OrderFilterChangeListener(internal val fragment: OrderListFragment) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        fragment.refresh()
    }
}
