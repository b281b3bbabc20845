/*
 * Runnable that refreshes both the order book and the trade list through the fragment's view
 * model.
 */
package app.trade.orderbook

import com.beldarex.features.trade.book.OrderBookFragment

class RefreshRunnable(private val fragment: OrderBookFragment) : Runnable {

    override fun run() {
        fragment.orderBookViewModel.refresh()
        fragment.orderBookViewModel.refreshTrades()
    }
}
