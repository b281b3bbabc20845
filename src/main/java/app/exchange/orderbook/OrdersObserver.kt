package app.exchange.orderbook

import androidx.lifecycle.Observer
import app.main.common.ifAllNonNull

internal class OrdersObserver<T>(private val fragment: OrderBookFragment2) : Observer<T> {

    override fun onChanged(o: T) {
        val orders = o as List<*>?
        ifAllNonNull(orders, fragment.bookPageView2.tradingPair) {
            fragment.bookPageView2.updateOrders(orders!!)
        }
    }


}
