/*
 * Keeps the bids, asks and recent trades of one trading pair, plus the user's own orders, and
 * posts display rows for them to LiveData. REST snapshots from loadOrderBookPage and loadTrades
 * replace the stored lists. Socket updates are merged into them. Book changes go through a
 * debounced tick that rebuilds the book rows on an io thread, while trade changes are posted at
 * once. setTradingPair must come first: it sets tradingPair, which publishTradeItems and the
 * refresh methods need, and 300 ms later it loads data and subscribes to both feeds. The book and
 * trade lists change inside @Synchronized methods, while orders uses its own monitor.
 */
package app.trade.orderbook

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.MarketRepository
import app.api.SocketFeeds
import app.common.formatDecimalWithGrouping
import app.common.formatDecimalWithMode
import app.common.formatDoubleWithDigits
import app.common.formatTime
import app.common.setLiveValue
import com.beldarex.features.trade.book.OrderBookFragment
import com.beldarex.model.BooksObject
import com.beldarex.model.OrderBookItem
import com.beldarex.model.OrderHistory
import com.beldarex.model.Side
import com.beldarex.model.State
import com.beldarex.model.TradeItem
import com.beldarex.model.TradesObject
import com.beldarex.model.TradingPair
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class OrderBookViewModel(
  internal val marketRepository: MarketRepository
) : ViewModel() {

  /**
   * Set when tickObservable is subscribed in init; until then emitRefresh finds null and does
   * nothing.
   */
  private var tickEmitter: ObservableEmitter<Unit>? = null
  private var tradesSubscription: Disposable? = null
  private var tradeUpdatesSubscription: Disposable? = null

  private var tradingPair: TradingPair? = null

  /**
   * Written by onCleared and read by the delayed load in setTradingPair, so that no load or
   * subscription starts after the ViewModel is cleared.
   */
  @Volatile
  private var cleared = false

  val bidItems = MutableLiveData<List<OrderBookItem>>()
  val askItems = MutableLiveData<List<OrderBookItem>>()

  val tradeItems = MutableLiveData<List<TradeItem>>()

  val spreadText = MutableLiveData<String>()

  val currentPrice = MutableLiveData<String>()

  /**
   * Paging starts at the first price, so next is enabled and previous is not; selectPage updates
   * both.
   */
  val canGoNext = MutableLiveData<Boolean>().also {
    it.setLiveValue(true)
  }

  val canGoPrevious = MutableLiveData<Boolean>().also {
    it.setLiveValue(false)
  }

  val viewType = MutableLiveData<OrderBookFragment.ViewType>().also {
    it.setLiveValue(OrderBookFragment.ViewType.BOOK)
  }

  internal val disposables = CompositeDisposable()

  /**
   * Each entry holds price, count and size as strings. After a merge, asks are sorted lowest price
   * first and bids highest price first.
   */
  private val asks = CopyOnWriteArrayList<BooksObject>()
  private val bids = CopyOnWriteArrayList<BooksObject>()
  private val trades = CopyOnWriteArrayList<TradesObject>()

  /**
   * Parallel lists: prices[i] is the step shown for page i and cursors[i] is the cursor that loads
   * it. goNext and goPrevious index both with the same page.
   */
  internal val prices = arrayListOf<String>()
  internal val cursors = arrayListOf<String>()
  /**
   * The user's orders, used to mark book rows; every access is guarded by synchronized(orders).
   */
  private val orders = arrayListOf<OrderHistory>()

  private val tickObservable: Observable<Unit>

  init {
    // The emitter is captured only when the debounced chain below subscribes on an io thread, so
    // ticks sent before that are dropped. For example, ticks at 0, 400 and 900 ms give one rebuild
    // at about 1900 ms.
    tickObservable = Observable.create<Unit> { tickEmitter = it }

    // Bursts of book changes are collapsed into one rebuild of the book items
    tickObservable.debounce(1000, TimeUnit.MILLISECONDS, Schedulers.computation())
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe({ publishBookItems() }, Throwable::printStackTrace)
      .addTo(disposables)
  }

  /**
   * position must be within prices, or prices[position] throws. For example, with 3 prices and
   * position 2, next is disabled and previous is enabled.
   */
  private fun selectPage(position: Int) {
    val index = prices.indexOf(currentPrice.value)
    currentPrice.postValue(prices[position])
    canGoNext.postValue(position < prices.size - 1)
    canGoPrevious.postValue(position > 0)
  }

  /**
   * A null cursor is sent as an empty string. A missing side in the response becomes an empty
   * list, and both sides are then replaced on an io thread.
   */
  internal fun loadOrderBookPage(
    tradingPair: TradingPair,
    cursor: String? = null
  ) {
    marketRepository.getOrderBook(tradingPair.tradingPairId, cursor.orEmpty())
      .observeOn(Schedulers.io())
      .subscribe(
        // Each row is read by index as price, count and size.
        { applyBookSnapshot(it.asks?.map { row -> BooksObject(row[0], row[1], row[2]) } ?: emptyList(),
          it.bids?.map { row -> BooksObject(row[0], row[1], row[2]) } ?: emptyList()) },
        { it.printStackTrace() }
      )
      .addTo(disposables)
  }

  /**
   * Applies deltas to one side. Prices are matched by string equality, so they must be formatted
   * as in the snapshot. A delta is added to the size at a known price: 2 + 1.5 becomes 3.5, while
   * 2 + (-2) gives 0 and removes the level. An unknown price is appended and the side is
   * re-sorted.
   */
  private fun mergeBookSide(
    list: MutableList<BooksObject>,
    newObjects: List<BooksObject>,
    side: Side
  ) {
    newObjects.forEach { object_ ->
      val obj = list.firstOrNull { it.price == object_.price }
      if (obj == null) {
        list.add(object_)
        // The re-sort keeps asks ascending and bids descending. publishBookItems relies on this
        // when it takes the first 20 rows and reads the top price for the spread.
        val sortedList = arrayListOf<BooksObject>()
        if (side == Side.ASK) {
          sortedList.addAll(list.sortedWith(compareBy { it.price.toDouble() }))
        } else {
          sortedList.addAll(list.sortedWith(compareByDescending { it.price.toDouble() }))
        }
        list.clear()
        list.addAll(sortedList)
      } else {
        val index = list.indexOf(obj)
        val newSize = BigDecimal(obj.size).add(BigDecimal(object_.size))
        if (newSize > BigDecimal.ZERO) {
          // Only the size changes; the stored count is kept.
          val newObject = BooksObject(obj.price, obj.count, newSize.toPlainString())
          list[index] = newObject
        } else {
          list.removeAt(index)
        }
      }
    }
  }

  /**
   * True when an order of the current pair and side is priced at or below the level and closer
   * than the current step. With step 0.5 and level 100.2, an order at 100.0 counts (0.2 < 0.5) and
   * one at 99.5 does not (0.7). Returns false without a pair or step.
   */
  private fun hasOpenOrderAt(side: Side, price: String): Boolean {
    val pair = this.tradingPair?.tradingPairId ?: return false
    val currentDiff = BigDecimal(currentPrice.value ?: return false)
    return synchronized(orders) {
      orders.any {
        it.tradingPair.tradingPairId == pair
          && it.side == side
          && BigDecimal(it.price) <= BigDecimal(price)
          && BigDecimal(price).subtract(BigDecimal(it.price)) < currentDiff
      }
    }
  }

  internal fun loadTrades(tradingPair: TradingPair) {
    marketRepository.getTrades(tradingPair.tradingPairId)
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe(
        { applyTradeSnapshot(it.map { trade -> TradesObject(trade.id, trade.timestamp, trade.price, trade.size, trade.makerSide) }) },
        { it.printStackTrace() }
      )
      .addTo(disposables)
  }

  /**
   * A snapshot replaces the whole list and keeps only its first 100 trades.
   */
  @Synchronized
  private fun applyTradeSnapshot(newTrades: List<TradesObject>) {
    trades.clear()
    trades.addAll(newTrades.take(100))

    publishTradeItems(trades)
  }

  /**
   * Publishes directly instead of through the tick, so a freshly loaded page shows without the
   * debounce delay.
   */
  @Synchronized
  internal fun applyBookSnapshot(asks: List<BooksObject>, bids: List<BooksObject>) {
    this.asks.clear()
    this.asks.addAll(asks)

    this.bids.clear()
    this.bids.addAll(bids)

    publishBookItems()
  }

  /**
   * Deltas can arrive in bursts, so the redraw goes through the debounced tick.
   */
  @Synchronized
  private fun applyBookUpdate(asks: List<BooksObject>, bids: List<BooksObject>) {
    mergeBookSide(this.asks, asks, Side.ASK)
    mergeBookSide(this.bids, bids, Side.BID)
    emitRefresh()
  }

  /**
   * Unknown ids are inserted one by one at the front, so an update [A, B] ends as [B, A, ...]. A
   * known id is replaced in place.
   */
  @Synchronized
  private fun mergeTrades(newTrades: List<TradesObject>) {
    newTrades.forEach { trade ->
      val obj = trades.firstOrNull { it.tradeId == trade.tradeId }
      if (obj == null) {
        trades.add(0, trade)
      } else {
        val index = trades.indexOf(obj)
        trades[index] = trade
      }
    }

    publishTradeItems(trades)
  }

  /**
   * Posts nothing while no pair is set. Prices are formatted to the pair's quote scale.
   */
  private fun publishTradeItems(trades: List<TradesObject>) {
    val pair = this.tradingPair ?: return

    val tradeItems = trades.map {
      TradeItem(
        id = it.tradeId,
        time = Date(it.timestamp).formatTime(),
        price = it.price.toDouble().formatDoubleWithDigits(pair.minQuoteIncrementScale()),
        amount = it.size,
        makerSide = it.makerSide,
        tradingPair = pair
      )
    }

    this.tradeItems.postValue(tradeItems)
  }

  /**
   * Subscribes to the book feed, disposing any earlier subscription so only one is active. It is
   * not in disposables, so onCleared disposes it on its own.
   */
  internal fun subscribeTrades() {
    tradesSubscription?.dispose()
    tradesSubscription = SocketFeeds.watchBooks()
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe(
        // The snapshot comes over REST, so only book updates are merged here.
        { it.update?.let { update -> applyBookUpdate(update.asks, update.bids) } },
        { it.printStackTrace() }
      )
  }

  /**
   * Disposes any earlier trade feed subscription so that a repeated refresh does not merge each
   * trade twice.
   */
  private fun subscribeTradeUpdates() {
    tradeUpdatesSubscription?.dispose()
    tradeUpdatesSubscription = SocketFeeds.watchTrades()
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe({ it.update?.let { update -> mergeTrades(update) } }, ErrorPrinter.instance)
  }

  /**
   * Sizes add up from the top row down, and depth is that running total as a percent of the larger
   * side's top-20 total. With bids sized 1 and 2 and asks 1, 1 and 1, both totals are 3, so bid
   * depths are 33 and 100 and ask depths are 33, 66 and 100.
   */
  private fun publishBookItems() {

    val askTotal = asks.take(20).asSequence().map { it.size.toDouble() }.sum()
    val bidTotal = bids.take(20).asSequence().map { it.size.toDouble() }.sum()

    val biggestSize = maxOf(askTotal, bidTotal)

    // Null while no pair is set; the formatting helpers receive it as is.
    val scale = tradingPair?.minQuoteIncrementScale()

    val bidItems = arrayListOf<OrderBookItem>()
    var bidTotalSize = 0.0
    bids.take(20)
      .forEach {
        bidTotalSize += it.size.toDouble()
        val item = OrderBookItem(
          price = it.price.formatDecimalWithGrouping(scale),
          amount = it.size.formatDecimalWithMode(3),
          total = bidTotalSize.formatDoubleWithDigits(3),
          depth = if (biggestSize != 0.0) (100 * (bidTotalSize / biggestSize)).toInt() else 0,
          side = Side.BID,
          hasMyOrder = hasOpenOrderAt(Side.BID, it.price)
        )

        bidItems.add(item)
      }

    this.bidItems.postValue(bidItems)

    // Handle asks
    val askItems = arrayListOf<OrderBookItem>()

    var askTotalSize = 0.0
    asks.take(20)
      .forEach {
        askTotalSize += it.size.toDouble()
        val item = OrderBookItem(
          price = it.price.formatDecimalWithGrouping(scale),
          amount = it.size.formatDecimalWithMode(3),
          total = askTotalSize.formatDoubleWithDigits(3),
          depth = if (biggestSize != 0.0) (100 * (askTotalSize / biggestSize)).toInt() else 0,
          side = Side.ASK,
          hasMyOrder = hasOpenOrderAt(Side.ASK, it.price)
        )

        askItems.add(item)
      }

    this.askItems.postValue(askItems)

    // An empty side counts as 0.0, so asks at 101 and bids at 100 give a spread of 1, while no
    // asks give -100.
    val lowestAsk = asks.firstOrNull()?.price?.toDouble() ?: 0.0
    val highestBid = bids.firstOrNull()?.price?.toDouble() ?: 0.0

    this.spreadText.postValue((lowestAsk - highestBid).formatDoubleWithDigits(scale))
  }

  private fun emitRefresh() {
    tickEmitter?.onNext(Unit)
  }

  /**
   * An unknown order is added only if it is NEW, QUEUED or OPEN and its timestamp is within the
   * last 10000 ms. A known order is replaced while open and removed once closed; otherwise it is
   * left as is. The tick then redraws the order markers.
   */
  fun updateOrder(order: OrderHistory) {
    synchronized(orders) {
      val index = orders.indexOfFirst { it.orderId == order.orderId }

      if (index < 0) {
        if (order.status in listOf(State.NEW, State.QUEUED, State.OPEN)
          && order.timestamp > System.currentTimeMillis() - 10000) {
          orders.add(0, order)
        }
      } else {
        if (order.isOpen) {
          orders[index] = order
        } else if (order.isClosed) {
          orders.removeAt(index)
        }
      }
    }

    emitRefresh()
  }

  /**
   * Handler() binds to the calling thread's Looper, so this must run on a thread that has one. The
   * lists are emptied at once so rows from the old pair disappear before the new load.
   */
  fun setTradingPair(tradingPair: TradingPair) {
    synchronized(orders) { this.orders.clear() }

    this.bidItems.postValue(arrayListOf())
    this.askItems.postValue(arrayListOf())
    this.tradeItems.postValue(arrayListOf())

    this.tradingPair = tradingPair

    Handler().postDelayed({
      if (cleared) return@postDelayed
      // the precision steps, the book and the trades
      LoadPairRunnable(this, tradingPair).run()
      subscribeTrades()
      subscribeTradeUpdates()
    }, 300)
  }

  /**
   * Orders are appended as given, with no orderId check, unlike updateOrder.
   */
  fun addOrders(orders: List<OrderHistory>) {
    synchronized(this.orders) { this.orders.addAll(orders) }
    emitRefresh()
  }

  /**
   * Reloads with a null cursor and renews only the book feed.
   */
  fun refresh() {
    val tradingPair = this.tradingPair ?: return
    loadOrderBookPage(tradingPair)
    subscribeTrades()
  }

  fun refreshTrades() {
    val tradingPair = this.tradingPair ?: return
    loadTrades(tradingPair)
    subscribeTradeUpdates()
  }

  /**
   * Relies on canGoNext so that page + 1 stays within prices and cursors. The socket is told to
   * move from the old page's cursor to the new one, for example cursors[0] to cursors[1].
   */
  fun goNext() {
    val tradingPair = this.tradingPair ?: return
    val position = prices.indexOf(currentPrice.value)
    val page = position + 1
    selectPage(page)
    loadOrderBookPage(tradingPair, cursors[page])
    SocketFeeds.changeBookPrecision(cursors[page - 1], cursors[page], tradingPair.tradingPairId)
  }

  /**
   * Relies on canGoPrevious so that page - 1 is not negative; the socket moves from cursors[page +
   * 1] back to cursors[page].
   */
  fun goPrevious() {
    val tradingPair = this.tradingPair ?: return
    val position = prices.indexOf(currentPrice.value)
    val page = position - 1
    selectPage(page)
    loadOrderBookPage(tradingPair, cursors[page])
    SocketFeeds.changeBookPrecision(cursors[page + 1], cursors[page], tradingPair.tradingPairId)
  }

  /**
   * clear() disposes the tick chain and the REST loads; the two socket subscriptions sit outside
   * disposables and are disposed separately.
   */
  override fun onCleared() {
    cleared = true
    disposables.clear()
    tradesSubscription?.dispose()
    tradeUpdatesSubscription?.dispose()
  }
}
