/*
 * Passes an observed OrderHistory list to the book view's updateOrders, gated by ifAllNonNull with
 * the view's trading pair.
 */
package app.exchange.orderbook

import androidx.lifecycle.Observer
import app.common.ifAllNonNull
import com.beldarex.model.OrderHistory

internal class OrdersObserver<T>(private val fragment: OrderBookFragment2) : Observer<T> {

    override fun onChanged(o: T) {
        val orders = o as List<OrderHistory>?
        ifAllNonNull(orders, fragment.bookPageView.mTradingPair) {
            fragment.bookPageView.updateOrders(orders!!)
        }
    }


}
