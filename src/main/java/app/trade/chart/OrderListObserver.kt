/*
 * Passes each non-null list of orders from the view model to ChartFragment.updateOrders and skips
 * null updates.
 */
package app.trade.chart

import androidx.lifecycle.Observer
import com.beldarex.model.OrderHistory

class OrderListObserver(fragment: ChartFragment) : Observer<Any?> {

    private val fragment = fragment

    override fun onChanged(o: Any?) {
        val orders = o as List<OrderHistory>? ?: return
        fragment.updateOrders(orders)
    }
}
