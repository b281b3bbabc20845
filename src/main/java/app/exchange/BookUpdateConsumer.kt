/*
 * Turns each order book message into BookResponse.OrderBookData and posts it to the view model's
 * orderBookData.
 */
package app.exchange

import com.beldarex.model.BookResponse
import com.beldarex.model.BooksObject
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class BookUpdateConsumer(private val viewModel: MarketViewModel) :
    Consumer<Response.OrderBook> {
    override fun accept(orderBook: Response.OrderBook) {
        // Each bid or ask row must hold at least three entries, read by index 0, 1 and 2; a
        // missing side becomes an empty list.
        viewModel.orderBookData.postValue(
            BookResponse.OrderBookData(
                orderBook.bids?.map { BooksObject(it[0], it[1], it[2]) } ?: emptyList(),
                orderBook.asks?.map { BooksObject(it[0], it[1], it[2]) } ?: emptyList()
            )
        )
    }
}
