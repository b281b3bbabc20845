/*
 * Turns an order book response into BooksObject lists, applies them as the book snapshot, then
 * subscribes to trades.
 */
package app.trade.orderbook

import io.reactivex.functions.Consumer
import com.beldarex.model.BooksObject
import com.beldarex.model.Response

class OrderBookConsumer(private val viewModel: OrderBookViewModel) : Consumer<Response.OrderBook> {
    override fun accept(t: Response.OrderBook) {
        // The first three entries of each level array become a BooksObject; a missing side becomes
        // an empty list.
        val askItems = t.asks?.map { BooksObject(it[0], it[1], it[2]) } ?: emptyList()
        val bidItems = t.bids?.map { BooksObject(it[0], it[1], it[2]) } ?: emptyList()
        viewModel.applyBookSnapshot(askItems, bidItems)
        viewModel.subscribeTrades()
    }
}
