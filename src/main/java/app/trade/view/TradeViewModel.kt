/*
 * Holds the trade screen's state as LiveData and wires the Rx streams that fill it. After
 * selectedPair changes, refreshSelectedTicker seeds latestTicker from the cache and resubscribes a
 * ticker stream filtered to that pair. When a token exists, it also loads the first page of open
 * orders and watches the orders socket. Results arrive on io threads and are posted, so observers
 * receive them on the main thread. onCleared disposes every subscription.
 */
package app.trade.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.SocketFeeds
import app.api.TradingService
import app.api.UserRepository
import app.common.setLiveValue
import app.kyc.OneShotLiveData
import app.main.MarketDataCache
import app.main.PreferenceStore
import com.beldarex.model.OrderHistory
import com.beldarex.model.OrdersObject
import com.beldarex.model.Response
import com.beldarex.model.TickerItem
import com.beldarex.model.TradingPair
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

/**
 * ViewModel for the trade fragment and its contents. Handles the data logic.
 */
class TradeViewModel(
        val tradingRepository: TradingService,
        val userRepository: UserRepository)
    : ViewModel() {

    val loading = MutableLiveData<Boolean>().apply { setLiveValue(false) }

    val selectedPair = MutableLiveData<TradingPair>()

    val latestTicker = MutableLiveData<TickerItem>()

    val orderHistories = MutableLiveData<List<OrderHistory>>()

    val latestOrder = MutableLiveData<OrderHistory>()

    /**
     * One-shot relay; ResultRefreshConsumer fires an empty event through it.
     */
    val eventRelay = OneShotLiveData<Any>()

    /**
     * Both visibility flags start true and are set by the page tab listener.
     */
    val ordersVisible = MutableLiveData<Boolean>().apply { setLiveValue(true) }

    val positionsVisible = MutableLiveData<Boolean>().apply { setLiveValue(true) }

    /**
     * Each loadOrders subscription accumulates here until onCleared clears them.
     */
    val disposables = CompositeDisposable()

    /**
     * Kept outside the composite so each refresh can dispose only the previous ticker stream
     * before subscribing again.
     */
    private var tickerDisposable: Disposable? = null

    private var ordersDisposable: Disposable? = null

    val session = PreferenceStore.getInstance()

    /**
     * Static entry points that let the consumer classes reach the private handlers.
     */
    companion object {
        @JvmStatic
        fun onOrdersUpdate(viewModel: TradeViewModel, item: OrdersObject) = viewModel.handleOrdersUpdate(item)

        @JvmStatic
        fun onOrdersResult(viewModel: TradeViewModel, result: Response.Result) = viewModel.handleOrdersResult(result)
    }

    private fun handleOrdersUpdate(item: OrdersObject) {
        // Drops socket updates for other pairs. With no pair selected, the item's id is compared
        // against null.
        if (item.tradingPairId != selectedPair.value?.tradingPairId) return

        val history = OrderHistory.generateFromOrdersObject(item)
        latestOrder.postValue(history)
    }

    private fun handleOrdersResult(result: Response.Result) {
        // Replaces the whole history value with the converted page; earlier pages are not merged
        // in.
        orderHistories.postValue(result.orders.map
        {
            OrderHistory.generateFromOrdersResponse(it)
        })
    }

    /**
     * Requests up to 50 open orders for the selected pair at the given page. The result goes to
     * orderHistories, and errors are only printed.
     */
    fun loadOrders(page: Int) {
        tradingRepository
                .getOpenOrders(selectedPair.value?.tradingPairId, 50, page)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        TradeResultConsumer(this),
                        TradeErrorConsumer)
                .also { it.addTo(disposables) }
    }

    /*
        Observe the ticker feed for the selected pair and, when logged in, its orders.
     */
    fun refreshSelectedTicker() {
        // Preseed ticker.
        val tickerItems = MarketDataCache.copyTickerItems()
        // Posts the cached ticker at once so the screen has a value before the live stream emits;
        // nothing is posted when the cache lacks the pair.
        tickerItems.find {
            it.tradingPairId == selectedPair.value?.tradingPairId
        }?.let { item ->
            latestTicker.postValue(item)
        }

        // Disposing first keeps only one ticker stream alive across repeated pair changes.
        tickerDisposable?.dispose()
        tickerDisposable = MarketDataCache.observeTickerItems()
                .filter(SamePairTickerPredicate(this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(TickerPostConsumer(this), TickerErrorConsumer)

        // Orders need a session token; without one, any earlier orders subscription is left as it
        // was.
        if (session.jwt != null) {
            loadOrders(1)

            ordersDisposable?.dispose()
            ordersDisposable = SocketFeeds.watchOrders()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(OrdersUpdateConsumer(this), OrdersErrorConsumer)
        }
    }

    /**
     * clear disposes the load subscriptions; the two feed streams are disposed separately because
     * they are not in the composite.
     */
    override fun onCleared() {
        disposables.clear()
        tickerDisposable?.dispose()
        ordersDisposable?.dispose()
    }
}
