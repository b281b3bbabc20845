/*
 * LiveData observer that passes each changed list of order histories to the fragment's view model
 * through addOrders.
 */
package app.trade.orderbook

import androidx.lifecycle.Observer
import com.beldarex.features.trade.book.OrderBookFragment
import com.beldarex.model.OrderHistory

class ListObserver(private val fragment: OrderBookFragment) : Observer<List<OrderHistory>> {

    override fun onChanged(orderHistories: List<OrderHistory>?) {
        with(fragment.orderBookViewModel) {
            addOrders(orderHistories!!)
        }
    }
}
