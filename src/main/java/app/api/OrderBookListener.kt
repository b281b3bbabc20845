/*
 * Listener with separate callbacks for a full order-book snapshot and for an incremental update.
 */
package app.api

import com.beldarex.model.BookResponse

abstract class OrderBookListener : DataListener<BookResponse.OrderBookData, BookResponse.OrderBookData> {
    abstract fun onOrderBookSnapshot(orderBook: BookResponse.OrderBookData)
    abstract fun onOrderBookUpdate(orderBook: BookResponse.OrderBookData)
}
