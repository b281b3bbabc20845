/*
 * Rx function that feeds every bid and then every ask of an order book data message into the book
 * view, one entry per applyUpdate call.
 */
package app.exchange.orderbook

import com.beldarex.model.BookResponse
import com.beldarex.model.Side
import io.reactivex.functions.Function

internal class OrderBookMapper(private val fragment: OrderBookFragment2) : Function<BookResponse.OrderBookData, Unit> {

    override fun apply(data: BookResponse.OrderBookData) {
        data.bids.forEach {
            fragment.bookPageView.applyUpdate(it, Side.BID)
        }
        data.asks.forEach {
            fragment.bookPageView.applyUpdate(it, Side.ASK)
        }
    }


}
