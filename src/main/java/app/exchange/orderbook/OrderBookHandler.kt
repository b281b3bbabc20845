/*
 * Turns a raw order book response into a book snapshot on the page view, then refreshes its
 * precisions and redraws it.
 */
package app.exchange.orderbook

import com.beldarex.model.BookResponse
import com.beldarex.model.BooksObject
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

internal class OrderBookHandler(val bookPageView: OrderBookView) : Consumer<Response.OrderBook> {
    override fun accept(it: Response.OrderBook) {
        // each entry is a list of three strings: [0], [1], [2]
        val bids = it.bids?.map { entry -> BooksObject(entry[0], entry[1], entry[2]) } ?: arrayListOf()
        val asks = it.asks?.map { entry -> BooksObject(entry[0], entry[1], entry[2]) } ?: arrayListOf()
        bookPageView.updateSnapshot(BookResponse.OrderBookData(bids, asks))
        bookPageView.updatePrecisions()
        bookPageView.reset()
    }

}
