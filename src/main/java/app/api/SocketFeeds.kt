/*
 * Keeps all websocket feed state in one companion object. It configures RxWebSocket's client,
 * opens a market subscription per trading pair and a funding subscription per currency, and sends
 * subscribe and unsubscribe channel messages on the stored sockets. Consumers receive data either
 * from the watch methods, which append emitters to shared lists, or from the single-emitter
 * Observables, which remember their latest subscriber in a field. create runs setup first, so
 * sockets opened afterwards use the OkHttp client that carries the authentication interceptor. The
 * precision, unsubscribe and close calls act only on sockets held in bookSocket and fundingSocket,
 * and they do nothing while those fields are null.
 */
package app.api

import com.beldarex.BeldarexApp
import com.beldarex.model.BookResponse
import com.beldarex.model.FeedRequest
import com.beldarex.model.FeedType
import com.beldarex.model.FundingBookResponse
import com.beldarex.model.FundingFeedRequest
import com.beldarex.model.FundingLoanResponse
import com.beldarex.model.FundingOrderResponse
import com.beldarex.model.PrivaLinResponse
import com.beldarex.model.OrdersResponse
import com.beldarex.model.TickerResponse
import com.beldarex.model.TradeResponse
import com.beldarex.model.UserLoanResponse
import app.common.sendFeedRequest
import app.main.NumberUtils
import com.dhh.websocket.Config
import com.dhh.websocket.RxWebSocket
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import okhttp3.logging.HttpLoggingInterceptor
import java.net.Proxy
import java.util.HashMap

class SocketFeeds {
  companion object Factory {

    /**
     * Builds the client with header-level HTTP logging and the authentication interceptor, and
     * turns off the library's own log. Each call replaces the global RxWebSocket config.
     */
    private fun setup() {
      val builder = Config.Builder()
      val logging = HttpLoggingInterceptor()
      logging.level = HttpLoggingInterceptor.Level.HEADERS
      // NO_PROXY connects directly and ignores any system proxy. Interceptors run in the order
      // added, so the logger sees each request before the authentication interceptor has run.
      val client = OkHttpClient.Builder()
              .proxy(Proxy.NO_PROXY)
              .addInterceptor(logging)
              .addInterceptor(AuthInterceptor.instance)

      val config = client.build()

      builder.setClient(config)
      builder.setShowLog(false)

      RxWebSocket.setConfig(builder.build())
    }

    /**
     * Installs the socket config before returning an instance; the instance itself has no state,
     * because everything lives in the companion.
     */
    fun create(): SocketFeeds {
      setup()

      return SocketFeeds()
    }

    /**
     * Opens a funding socket for one currency. clear first disposes any earlier currency
     * subscription, so this set holds at most one funding feed. Connection and events run on fresh
     * threads, and errors are only printed.
     */
    fun subscribeTrades(currency: String) {
      currencySubscriptions.clear()
      val disposable = RxWebSocket.get(ApiService.socketUrl)
              .subscribeOn(Schedulers.newThread())
              .observeOn(Schedulers.newThread())
              .subscribe(FundingFeedSubscription(currency), { it.printStackTrace() })
      disposable.addTo(currencySubscriptions)
    }

    /**
     * Sends a ping action on the given socket; there is no timer here, so the caller sets the
     * interval.
     */
    fun sendPing(socket: WebSocket) {
      socket.send("{\"action\": \"ping\"}")
    }

    /**
     * OkHttp's cancel drops each connection at once without a close handshake; the fields still
     * hold their old references afterwards.
     */
    fun closeSockets() {
      bookSocket?.let {
        it.cancel()
      }
      fundingSocket?.let {
        it.cancel()
      }
    }

    /**
     * Moves the book channel to a new precision on the market socket, and does nothing while
     * bookSocket is null. For example, pair BTC-USD going from p1 to p2 sends an unsubscribe for
     * order-book.BTC-USD.p1, then a subscribe request carrying p2.
     */
    fun changeBookPrecision(
            previousPrecision: String,
            precision: String,
            tradingPairId: String
    ) {
      bookSocket
              ?.let {
                val feedRequest = FeedRequest("subscribe", FeedType.BOOK, tradingPairId, precision)
                val unsubscribeRequest =
                        "{\"action\": \"unsubscribe\", \"channel_id\": \"order-book.$tradingPairId.$previousPrecision\"}"
                it.send(unsubscribeRequest)
                // Sent after the unsubscribe on the same socket, so the two messages are queued in
                // that order.
                it.sendFeedRequest(feedRequest)
                BeldarexApp.log("Send: $feedRequest")
              }
    }

    /**
     * Same two-step swap for the funding book on the funding socket. The old channel id is built
     * as funding-book.<currency>.<precision>, and the new subscription goes out as a
     * FundingFeedRequest.
     */
    fun changeFundingBookPrecision(
            previousPrecision: String,
            precision: String,
            currencyId: String
    ) {
      fundingSocket
              ?.let {
                val feedRequest =
                        FundingFeedRequest(
                                "subscribe",
                                FeedType.FUNDINGBOOK,
                                currencyId,
                                precision
                        )
                val unsubscribeRequest =
                        "{\"action\": \"unsubscribe\", \"channel_id\": \"funding-book.$currencyId.$previousPrecision\"}"
                it.send(unsubscribeRequest)
                it.sendFeedRequest(feedRequest)
                BeldarexApp.log("Send: $feedRequest")
              }
    }

    /**
     * Cancels only the funding socket and leaves the market socket open.
     */
    fun closeFundingSocket() {
      fundingSocket?.let {
        it.cancel()
      }
    }

    /**
     * Sends the unsubscribe for any channel id through bookSocket, and does nothing when it is
     * null. Because of this, the funding channel unsubscribe in subscribeBook also goes through
     * bookSocket.
     */
    fun unsubscribeChannel(channelId: String) {
      bookSocket
              ?.let {
                val unsubscribeChannel =
                        "{\"action\": \"unsubscribe\", \"channel_id\": \"$channelId\"}"
                it.send(unsubscribeChannel)
              }
    }

    /**
     * Drops the open sockets and opens the market feed of the stored pair again, so the feeds run
     * with the session now current (after a login or a logout).
     */
    fun resubscribe() {
      closeSockets()
      val pair = NumberUtils.createTradingPair()
      subscribeBook(pair.base, pair.quote)
    }

    /**
     * Synchronized: pair selections from two threads at once (at start, both for the stored pair)
     * would each clear before either adds, leaving two market socket subscriptions that dispatch
     * every book update twice.
     */
    @Synchronized
    fun subscribeBook(base: String, quote: String) {
      // Upper-cases both symbols, e.g. base btc and quote usd give BTC-USD.
      val tradingPairId =
              "${base.toUpperCase()}-${quote.toUpperCase()}"
      // Disposes the previous market subscription and empties the handler map before the new
      // connection starts.
      pairSubscriptions.clear()
      channelHandlers.clear()
      // An empty channel id means nothing has been recorded yet, so no unsubscribe is sent for it.
      if (bookChannelId.isNotEmpty()) {
        unsubscribeChannel(bookChannelId)
      }
      if (fundingChannelId.isNotEmpty()) {
        unsubscribeChannel(fundingChannelId)
      }
      var socketEmitter: ObservableEmitter<WebSocket>? = null
      Observable.create(
              ObservableOnSubscribe<WebSocket> { emitter ->
                socketEmitter = emitter
              }
      )
      // Connects on a new thread and hands each socket event to MarketFeedSubscription for this
      // pair. The disposable is kept so the next call can dispose it.
      val disposable = RxWebSocket.get(ApiService.socketUrl)
              .subscribeOn(Schedulers.newThread())
              .observeOn(Schedulers.newThread())
              .subscribe(MarketFeedSubscription(tradingPairId), { it.printStackTrace() })
      pairSubscriptions.add(disposable)
    }

    /**
     * Each subscriber's emitter is appended to the shared list, serialized: the feed of every
     * socket pushes into it from that socket's own thread. The other watch methods follow the
     * same pattern with their own lists.
     */
    fun watchBooks(): Observable<BookResponse> {
      return Observable.create { booksEmitters.add(it.serialize()) }
    }

    fun watchUserLoans(): Observable<UserLoanResponse> {
      // The raw emitter is added without serialize, unlike in watchBooks.
      return Observable.create { userLoanEmitters.add(it) }
    }

    fun watchFundingLoans(): Observable<FundingLoanResponse> {
      return Observable.create { fundingLoanEmitters.add(it) }
    }

    fun watchFundingOrders(): Observable<FundingOrderResponse> {
      return Observable.create { fundingOrderEmitters.add(it) }
    }

    fun watchFundingBooks(): Observable<FundingBookResponse> {
      return Observable.create { fundingBookEmitters.add(it) }
    }

    fun watchTrades(): Observable<TradeResponse> {
      return Observable.create { tradesEmitters.add(it) }
    }

    /**
     * Starts a background chain that feeds the key set through SymbolsSource into ListEmitter,
     * with retries governed by RetryWrapper. It then returns the ticker feed backed by the shared
     * list. The chain's disposable is not kept, and each call starts another chain.
     */
    fun watchTickers(keys: Set<String>): Observable<TickerResponse> {
      val keysObservable =
              Observable.create<List<String>>(SymbolsSource(keys))
                      .retryWhen(RetryWrapper)
                      .subscribeOn(Schedulers.io())
      keysObservable.subscribe(ListEmitter, Throwable::printStackTrace)

      return Observable.create { tickersEmitters.add(it) }
    }

    /**
     * Same shape as watchTickers: the currencies go through CachedListEmitter into
     * ListEmitterConsumer on the IO scheduler, with retries governed by RetryMapper.
     */
    fun watchLoanTickers(currencies: List<String>): Observable<PrivaLinResponse> {
      val currenciesObservable =
              Observable.create<List<String>>(CachedListEmitter(currencies))
                      .retryWhen(RetryMapper)
                      .subscribeOn(Schedulers.io())
      currenciesObservable.subscribe(ListEmitterConsumer, Throwable::printStackTrace)

      return Observable.create { loanTickersEmitters.add(it) }
    }

    fun watchOrders(): Observable<OrdersResponse> {
      return Observable.create { ordersEmitters.add(it) }
    }

    /**
     * Each of these fields stays null until its matching Observable below is subscribed.
     */
    var ordersEmitter: ObservableEmitter<OrdersResponse>? = null
    var keysEmitter: ObservableEmitter<List<String>>? = null
    var currenciesEmitter: ObservableEmitter<List<String>>? = null
    var tickersEmitter: ObservableEmitter<TickerResponse>? = null
    var privaLinEmitter: ObservableEmitter<PrivaLinResponse>? = null
    var tradesEmitter: ObservableEmitter<TradeResponse>? = null
    var userLoanEmitter: ObservableEmitter<UserLoanResponse>? = null
    var bookEmitter: ObservableEmitter<BookResponse>? = null
    var fundingBookEmitter: ObservableEmitter<FundingBookResponse>? = null
    var fundingLoanEmitter: ObservableEmitter<FundingLoanResponse>? = null
    var fundingOrderEmitter: ObservableEmitter<FundingOrderResponse>? = null

    /**
     * Multi-subscriber lists filled by the watch methods. Their element types match the lists that
     * FundingBookObserver and FundingLoanObserver deliver to and prune.
     */
    val tradesEmitters = mutableListOf<ObservableEmitter<TradeResponse>>()
    val ordersEmitters = mutableListOf<ObservableEmitter<OrdersResponse>>()
    val tickersEmitters = mutableListOf<ObservableEmitter<TickerResponse>>()
    val loanTickersEmitters = mutableListOf<ObservableEmitter<PrivaLinResponse>>()
    val userLoanEmitters = mutableListOf<ObservableEmitter<UserLoanResponse>>()
    val booksEmitters = mutableListOf<ObservableEmitter<BookResponse>>()
    val fundingBookEmitters = mutableListOf<ObservableEmitter<FundingBookResponse>>()
    val fundingLoanEmitters = mutableListOf<ObservableEmitter<FundingLoanResponse>>()
    val fundingOrderEmitters = mutableListOf<ObservableEmitter<FundingOrderResponse>>()
    /**
     * Every send and cancel in this object reaches these sockets through ?.let, so a null socket
     * turns those calls into no-ops.
     */
    var bookSocket: WebSocket? = null
    var fundingSocket: WebSocket? = null
    /**
     * subscribeBook clears pairSubscriptions and subscribeTrades clears currencySubscriptions
     * before each adds its new subscription, so each set holds one live socket subscription at a
     * time.
     */
    val pairSubscriptions = CompositeDisposable()
    val currencySubscriptions = CompositeDisposable()
    /**
     * Listeners per feed type, emptied on every pair change. The in-projection lets any
     * DataListener be added to a list.
     */
    val channelHandlers = HashMap<FeedType, MutableList<in DataListener<*, *>>>()
    /**
     * An empty string means no channel is recorded; subscribeBook checks this before
     * unsubscribing.
     */
    var bookChannelId = ""
    var fundingChannelId = ""
    /**
     * Each Observable stores its emitter in the matching field above when subscribed, so a later
     * subscriber overwrites an earlier one in that field.
     */
    val userLoanObservable: io.reactivex.Observable<UserLoanResponse> =
            Observable.create { userLoanEmitter = it }
    val tradeObservable: io.reactivex.Observable<TradeResponse> =
            Observable.create { tradesEmitter = it }
    val fundingLoanObservable: io.reactivex.Observable<FundingLoanResponse> =
            Observable.create { fundingLoanEmitter = it }
    val fundingOrderObservable: io.reactivex.Observable<FundingOrderResponse> =
            Observable.create { fundingOrderEmitter = it }
    val tickerObservable: io.reactivex.Observable<TickerResponse> =
            Observable.create { tickersEmitter = it }
    val privaLinObservable: Observable<PrivaLinResponse> =
            Observable.create { privaLinEmitter = it }
    val ordersObservable: io.reactivex.Observable<OrdersResponse> =
            Observable.create { ordersEmitter = it }
    val bookObservable: io.reactivex.Observable<BookResponse> =
            Observable.create { bookEmitter = it }
    val fundingBookObservable: io.reactivex.Observable<FundingBookResponse> =
            Observable.create { fundingBookEmitter = it }
    /**
     * Being sets, these drop any request equal to one already held.
     */
    var bookRequests = mutableSetOf<FeedRequest>()
    var fundingBookRequests = mutableSetOf<FundingFeedRequest>()
  }
}
