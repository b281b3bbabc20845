/*
 * When the selected trading pair changes, starts loading orders for it and empties both lists. It
 * also resets each scroll listener so that paging starts over for the new pair.
 */
package app.trade.editorder

import androidx.lifecycle.Observer
import com.beldarex.features.trade.order.OrdersFragment
import com.beldarex.model.TradingPair

class PairChangeObserver<T>(val fragment: OrdersFragment) : Observer<T> {
    override fun onChanged(t: T?) {
        val pair = t as TradingPair
        fragment.ordersViewModel.loadOrdersForPair(pair)
        fragment.openOrdersAdapter.apply {
            orders.clear()
            notifyDataSetChanged()
        }
        fragment.openScrollListener.reset()
        fragment.closedOrdersAdapter.apply {
            orders.clear()
            notifyDataSetChanged()
        }
        fragment.closedScrollListener.reset()
    }

}
