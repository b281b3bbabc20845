/*
 * LiveData observer that passes each changed order history entry to the fragment's view model
 * through updateOrder.
 */
package app.trade.orderbook

import androidx.lifecycle.Observer
import com.beldarex.features.trade.book.OrderBookFragment
import com.beldarex.model.OrderHistory

class HistoryObserver(private val fragment: OrderBookFragment) : Observer<OrderHistory> {

    override fun onChanged(orderHistory: OrderHistory) {
        with(fragment.orderBookViewModel) {
            updateOrder(orderHistory)
        }
    }
}
