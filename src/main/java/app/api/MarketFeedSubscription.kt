/*
 * Opens the market feed for one trading pair and fans incoming responses out to shared emitters
 * and registered listeners. handleSocket stores the socket, starts a 30-second heartbeat and sends
 * book, trade and order subscribe requests. It then wires one observer per feed on the io
 * scheduler, replays stored ticker requests and listens for key lists that add new ones. All of
 * these go into SocketFeeds.pairSubscriptions, so disposing it stops the heartbeat and every
 * observer together. dispatch is the inbound side and chooses its route by response type.
 */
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

public class MarketFeedSubscription(symbol: String) : WebSocketHandler() {
   val symbol:String

    init {
        this.symbol = symbol
    }
   override fun dispatch(response:Any) {
        // Book responses also record their channel id. The emitter is fed before the listeners
        // here, whereas trade and ticker responses reach their listeners first.
        if (response is BookResponse) {
            SocketFeeds.bookChannelId = (response as BookResponse).channelId

            SocketFeeds.bookEmitter?.onNext(response)

            (SocketFeeds.channelHandlers.get(com.beldarex.model.FeedType.BOOK) as List<*>?)?.forEach {
                // Every BOOK handler must be an OrderBookListener; any other type throws
                // ClassCastException.
                val handler = it as OrderBookListener
                (response as BookResponse).snapshot?.let { handler!!.onOrderBookSnapshot(orderBook = it) }
                (response as BookResponse).update?.let { handler!!.onOrderBookUpdate(orderBook = it) }
            }
        } else if (response is TradeResponse) {
            SocketFeeds.fundingChannelId = (response as TradeResponse).channelId

            (SocketFeeds.channelHandlers?.get(com.beldarex.model.FeedType.TRADE) as List<*>?)?.forEach {
                // TRADE handlers must be TradesListener, or the cast throws. When there is no map
                // entry for TRADE, the cast yields null and the loop is skipped.
                val handler = it as TradesListener

                (response as TradeResponse).snapshot?.let { handler!!.onTradesSnapshot(trades = it) }

                (response as TradeResponse).update?.let { handler!!.onTradesUpdate(trades = it) }
            }
            // Emitted only after every trade listener has handled the response.
            SocketFeeds.tradesEmitter?.onNext(response)
        } else if (response is TickerResponse) {

            (SocketFeeds.channelHandlers.get(com.beldarex.model.FeedType.TICKER) as List<*>?)?.forEach {
                // TICKER handlers must be TickerListener. When a response holds both parts, the
                // snapshot is delivered before the update.
                val handler = it as TickerListener
                (response as TickerResponse).snapshot?.let { handler!!.onTickerSnapshot(ticker = it) }

                (response as TickerResponse).update?.let { handler!!.onTickerUpdate(ticker = it) }
            }

            SocketFeeds.tickersEmitter?.onNext(response)
        } else if (response is OrdersResponse) {
            // Orders go only to the emitter and no listeners are consulted; a response of any
            // other type is dropped.
            SocketFeeds.ordersEmitter?.onNext(response)
        }
    }

    override fun handleSocket(webSocket:WebSocket) {
        // Stored globally; each call replaces the previously stored book socket.
        SocketFeeds.bookSocket = webSocket

        // Fires every 30 seconds while the socket is open
        var pingObservable: Observable<Long> = Observable.interval(30, TimeUnit.SECONDS)
        var pingDisposable: Disposable? = null
        // Heartbeat errors go to StackTracePrinter rather than RxJava's default error handler.
        pingDisposable = pingObservable.subscribe(PingConsumer(webSocket), StackTracePrinter)
        // Without this registration the interval would keep pinging after the pair's subscriptions
        // are disposed.
        SocketFeeds.pairSubscriptions.add(pingDisposable!!)

        var bookObserver: BookObserver? = null
        bookObserver = BookObserver(emitters = SocketFeeds.booksEmitters)
        var bookBroadcaster: BookObserver? = bookObserver
        var bookRequest:FeedRequest? = null
        // The book and trade requests name the pair in tradingPairId; the order request below
        // carries none.
        bookRequest = FeedRequest(action = "subscribe", type = com.beldarex.model.FeedType.BOOK, tradingPairId = symbol)
        webSocket.sendFeedRequest( bookRequest)
        BeldarexApp.log("Send: " + bookRequest)

        // subscribeOn(Schedulers.io()) moves the subscription onto an io thread, so this call
        // returns without waiting.
        SocketFeeds.bookObservable
            .subscribeOn(Schedulers.io())
            .subscribe(bookObserver)
        // The observer is itself a Disposable, so disposing pairSubscriptions unsubscribes it.
        SocketFeeds.pairSubscriptions.add(bookBroadcaster!!)

        var tradesObserver:TradesObserver? = null
        tradesObserver = TradesObserver(emitters = SocketFeeds.tradesEmitters)
        var tradesBroadcaster: TradesObserver? = tradesObserver
        var tradesRequest: FeedRequest? = null
        tradesRequest = FeedRequest(action = "subscribe", type = com.beldarex.model.FeedType.TRADE, tradingPairId = symbol)
        webSocket.sendFeedRequest( tradesRequest)
        BeldarexApp.log("Send: " + tradesRequest)

        SocketFeeds.tradeObservable.subscribeOn(Schedulers.io())
            .subscribe(tradesObserver)
        SocketFeeds.pairSubscriptions.add(tradesBroadcaster!!)

        var tickerObserver: TickerObserver? = null
        tickerObserver = TickerObserver(emitters = SocketFeeds.tickersEmitters)
        var tickerBroadcaster: TickerObserver? = tickerObserver

        // No TICKER request goes out with this observer. Ticker requests on this socket come only
        // from the replay below and from TickerSubscriber.
        SocketFeeds.tickerObservable
            .subscribeOn(Schedulers.io())
            .subscribe(tickerObserver)
        SocketFeeds.pairSubscriptions.add(tickerBroadcaster!!)

        var ordersObserver:OrdersObserver?=null
        ordersObserver = OrdersObserver(emitters = SocketFeeds.ordersEmitters)
        var orderBroadcaster:OrdersObserver? = ordersObserver
        var ordersRequest:FeedRequest? = null
        ordersRequest = FeedRequest(action = "subscribe", type=com.beldarex.model.FeedType.ORDER)
        webSocket.sendFeedRequest( ordersRequest)
        BeldarexApp.log("Send: " + ordersRequest)

        SocketFeeds.ordersObservable
            .subscribeOn(Schedulers.io())
            .subscribe(ordersObserver)
        SocketFeeds.pairSubscriptions.add(orderBroadcaster!!)

        // Send the stored ticker requests on this socket
        if (SocketFeeds.bookRequests.isNotEmpty()) {
            // Resends the requests TickerSubscriber stored during earlier calls, so a new socket
            // gets the same ticker subscriptions.
            SocketFeeds.bookRequests.forEach {
                webSocket.sendFeedRequest( it)
                BeldarexApp.log("Send: $it")
            }
        }
        // This is created after the replay, so keys that already have a stored request are skipped
        // rather than sent twice. Each emitted list is handled by TickerSubscriber on an io
        // thread.
        var keysDisposable = Observable.create(PrecisionsEmitterSubscriber)
            .observeOn(Schedulers.io())
            .subscribe(TickerSubscriber<List<String>>(webSocket))
        // Registered like the others, so the key listener ends with the rest of the pair feed.
        keysDisposable.addTo(SocketFeeds.pairSubscriptions)
    }

}
