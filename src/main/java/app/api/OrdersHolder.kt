package app.api

import com.beldarex.model.BookResponse
import com.beldarex.model.OrdersResponse
import com.beldarex.model.TickerResponse
import com.beldarex.model.TradeResponse
import com.beldarex.model.UserLoanResponse
import io.reactivex.ObservableEmitter

/**
 * The socket feeds' shared state under the names the emitter lambdas use. Nothing is stored here:
 * every field reads and writes the SocketFeeds companion, so a stored emitter is the one the feeds
 * push to.
 */
object OrdersHolder {
    val factory: SocketFeeds.Factory
        get() = SocketFeeds.Factory

    var bookEmitter: ObservableEmitter<BookResponse>?
        get() = SocketFeeds.bookEmitter
        set(value) { SocketFeeds.bookEmitter = value }

    var ordersEmitter: ObservableEmitter<OrdersResponse>?
        get() = SocketFeeds.ordersEmitter
        set(value) { SocketFeeds.ordersEmitter = value }

    var tradesEmitter: ObservableEmitter<TradeResponse>?
        get() = SocketFeeds.tradesEmitter
        set(value) { SocketFeeds.tradesEmitter = value }

    var tickersEmitter: ObservableEmitter<TickerResponse>?
        get() = SocketFeeds.tickersEmitter
        set(value) { SocketFeeds.tickersEmitter = value }

    var currenciesEmitter: ObservableEmitter<List<String>>?
        get() = SocketFeeds.currenciesEmitter
        set(value) { SocketFeeds.currenciesEmitter = value }

    var userLoanEmitter: ObservableEmitter<UserLoanResponse>?
        get() = SocketFeeds.userLoanEmitter
        set(value) { SocketFeeds.userLoanEmitter = value }
}
