package app.api

import com.beldarex.BeldarexApp
import com.beldarex.model.BookResponse
import com.beldarex.model.FeedRequest
import com.beldarex.model.OrdersResponse
import com.beldarex.model.TickerResponse
import com.beldarex.model.TradeResponse
import app.common.sendFeedRequest
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import okhttp3.WebSocket
import java.util.concurrent.TimeUnit

/**
 * Handles one market socket for a symbol. It subscribes to book, trades, orders and the stored
 * tickers, then routes responses to emitters and receivers.
 */
public class MarketFeedSubscription(symbol: String) : WebSocketHandler() {
   val symbol:String

    init {
        this.symbol = symbol
    }
   override fun dispatch(response:Any) {
        if (response is BookResponse) {
            // The book channel id is recorded before the emitter or any handler sees the response.
            SocketFeeds.setBookChannelId(ChannelId = (response as BookResponse).getChannelId())

            SocketFeeds.getBookEmitter()?.onNext(response)

            (SocketFeeds.getChannelHandlers().get(com.beldarex.model.FeedType.BOOK) as List<*>?)?.forEach {
                // Every BOOK handler must be an OrderBookReceiver; any other type throws
                // ClassCastException.
                val handler = it as OrderBookReceiver
                (response as BookResponse).getSnapshot()?.let { handler!!.onOrderBookSnapshot(snapshot = it) }
                (response as BookResponse).getUpdate()?.let { handler!!.onOrderBookUpdate(orderBook = it) }
            }
        } else if (response is TradeResponse) {
            SocketFeeds.setFundingChannelId(ChannelId = (response as TradeResponse).getChannelId())

            (SocketFeeds.getChannelHandlers()?.get(com.beldarex.model.FeedType.TRADE) as List<*>?)?.forEach {
                val handler = it as TradeReceiver

                (response as TradeResponse).getSnapshot()?.let { handler!!.onTradesSnapshot(trades = it) }

                (response as TradeResponse).getUpdate()?.let { handler!!.onTradesUpdate(trades = it) }
            }
            // Trades reach the emitter after the receivers, while books reach the emitter first.
            SocketFeeds.getTradesEmitter()?.onNext(response)
        } else if (response is TickerResponse) {

            (SocketFeeds.getChannelHandlers().get(com.beldarex.model.FeedType.TICKER) as List<*>?)?.forEach {
                val handler = it as TickerReceiver
                (response as TickerResponse).getSnapshot()?.let { handler!!.onTickerSnapshot(ticker = it) }

                (response as TickerResponse).getUpdate()?.let { handler!!.onTickerUpdate(ticker = it) }
            }

            SocketFeeds.getTickersEmitter()?.onNext(response)
        } else if (response is OrdersResponse) {
            // Orders go only to the emitter; no registered receivers are called.
            SocketFeeds.getOrdersEmitter()?.onNext(response)
        }
    }

    override fun handleSocket(webSocket:WebSocket) {
        // Stored first, so the socket is registered even if a later step throws.
        SocketFeeds.setBookSocket(BookSocket = webSocket)

        // Fires every 30 seconds while the socket is open
        var pingObservable: Observable<Long> = Observable.interval(30, TimeUnit.SECONDS)
        var pingDisposable: Disposable? = null
        // Heartbeat errors go to MarketHeartbeatErrorHandler rather than RxJava's default error
        // handler.
        pingDisposable = pingObservable.subscribe(MarketHeartbeatSender(webSocket), MarketHeartbeatErrorHandler)
        // Kept in the pair subscriptions, so disposing them also stops the heartbeat.
        SocketFeeds.getPairSubscriptions().add(pingDisposable!!)

        var bookObserver: BookObserver? = null
        bookObserver = BookObserver(broadCaster = SocketFeeds.getBookEmitters())
        var bookBroadcaster: BookObserver? = bookObserver
        var bookRequest:FeedRequest? = null
        bookRequest = FeedRequest(action = "subscribe", type = com.beldarex.model.FeedType.BOOK, entityId = symbol)
        webSocket.sendFeedRequest( bookRequest)
        BeldarexApp.log("Send: " + bookRequest)

        SocketFeeds.getBookObservable()
            .b(Schedulers.b())
            .subscribe(bookObserver)
        // The observer is itself a Disposable, so clearing the pair subscriptions releases it.
        SocketFeeds.getPairSubscriptions().add(bookBroadcaster!!)

        var tradesObserver:TradesObserver? = null
        tradesObserver = TradesObserver(broadCaster = SocketFeeds.getTradesEmitters())
        var tradesBroadcaster: TradesObserver? = tradesObserver
        var tradesRequest: FeedRequest? = null
        tradesRequest = FeedRequest(action = "subscribe", type = com.beldarex.model.FeedType.TRADE, entityId = symbol)
        webSocket.sendFeedRequest( tradesRequest)
        BeldarexApp.log("Send: " + tradesRequest)

        SocketFeeds.getTradeObservable().b(Schedulers.b())
            .subscribe(tradesObserver)
        SocketFeeds.getPairSubscriptions().add(tradesBroadcaster!!)

        // No ticker request is sent here; ticker subscriptions come from the stored requests and
        // the symbol stream below.
        var tickerObserver: TickerObserver? = null
        tickerObserver = TickerObserver(broadCaster = SocketFeeds.getTickersEmitters())
        var tickerBroadcaster: TickerObserver? = tickerObserver

        SocketFeeds.getTickerObservable()
            .b(Schedulers.b())
            .subscribe(tickerObserver)
        SocketFeeds.getPairSubscriptions().add(tickerBroadcaster!!)

        var ordersObserver:OrdersObserver?=null
        ordersObserver = OrdersObserver(broadCaster = SocketFeeds.getOrdersEmitters())
        var orderBroadcaster:OrdersObserver? = ordersObserver
        var ordersRequest:FeedRequest? = null
        // Orders are subscribed without an entity id, unlike the book and trade requests.
        ordersRequest = FeedRequest(action = "subscribe", type=com.beldarex.model.FeedType.ORDER)
        webSocket.sendFeedRequest( ordersRequest)
        BeldarexApp.log("Send: " + ordersRequest)

        SocketFeeds.getOrdersObservable()
            .b(Schedulers.b())
            .subscribe(ordersObserver)
        SocketFeeds.getPairSubscriptions().add(orderBroadcaster!!)

        // Send the stored ticker requests on this socket
        if (SocketFeeds.getBookRequests().isNotEmpty()) {
            // Replays every ticker request stored by TickerSubscriber, so each new socket carries
            // the same ticker subscriptions.
            SocketFeeds.getBookRequests().forEach {
                webSocket.sendFeedRequest( it)
                BeldarexApp.log("Send: $it")
            }
        }
        // New symbol lists are subscribed on this socket. TickerSubscriber skips requests already
        // stored, so replayed tickers are not sent twice.
        var keysDisposable = Observable.create(PrecisionsEmitterSubscriber)
            .a(Schedulers.b())
            .subscribe(TickerSubscriber<List<String>>(webSocket))
        keysDisposable.addTo(SocketFeeds.getPairSubscriptions())
    }

}
