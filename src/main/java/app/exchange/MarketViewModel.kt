/*
 * Holds the market screen's state as LiveData and feeds it from Rx streams of order book, trades
 * and ticker data for the selected pair. subscribeBook and subscribeTrades read selectedPair and
 * do nothing while it is unset, so it must be set before they are called. Their subscriptions go
 * into compositeDisposable, while the ticker stream is kept alone in tickerDisposable so that a
 * new selection can replace it. The consumer classes in this package run on the io scheduler and
 * write back through postValue. onCleared disposes both holders.
 */
package app.exchange

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main.MarketDataCache
import app.main.PreferenceStore
import app.api.MarketRepository
import app.api.TradingService
import app.api.UserRepository
import app.trading.sides.Trade
import app.kyc.OneShotLiveData
import com.beldarex.features.exchange.book.BookItem
import com.beldarex.model.BookResponse
import com.beldarex.model.BooksObject
import com.beldarex.model.OrderHistory
import com.beldarex.model.Response
import com.beldarex.model.Side
import com.beldarex.model.TickerItem
import com.beldarex.model.TradingPair
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class MarketViewModel(
    private val marketRepository: MarketRepository,
    tradingRepository: TradingService,
    internal val userRepository: UserRepository
) : ViewModel() {
    /**
     * Holds the book and trades subscriptions and is disposed only in onCleared, so each subscribe
     * call adds subscriptions rather than replacing earlier ones.
     */
    internal val compositeDisposable = CompositeDisposable()
    private val preferenceStore = PreferenceStore.getInstance()
    /**
     * The single live ticker subscription, which selectTicker disposes before it assigns a new
     * one.
     */
    private var tickerDisposable: Disposable? = null
    val selectedPair = MutableLiveData<TradingPair>()
    val openOrders = MutableLiveData<List<OrderHistory>>()
    val tickerData = MutableLiveData<Response.Ticker>()
    val tickerItem = MutableLiveData<TickerItem>()
    val tickerPairData = MutableLiveData<Pair<Response.Ticker, Boolean>>()
    val orderBookData = MutableLiveData<BookResponse.OrderBookData>()
    val favorites = MutableLiveData<MutableSet<String>>()
    val lastTrade = MutableLiveData<Pair<BooksObject, Side>>()
    val tradesData =
        MutableLiveData<Pair<List<Trade>, Boolean>>()
    val extraData = MutableLiveData<Any>()
    val extraValues = MutableLiveData<Any>()
    val orderEvents = OneShotLiveData<List<OrderHistory>>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Book updates held for the current snapshot; a new snapshot clears them.
     */
    val bookUpdates = ArrayList<Pair<BooksObject, Side>>()
    /**
     * Uses postValue, so it may be called from any thread, and observers get the value on the main
     * thread.
     */
    fun setAccumulatedData(accumulatedData: Pair<List<BookItem>, List<BookItem>>) {
        accumulatedBookItems.postValue(accumulatedData)
    }

    val accumulatedBookItems = MutableLiveData<Pair<List<BookItem>, List<BookItem>>>()

    val tradingEvents = OneShotLiveData<Unit>()
    val transferEvents = OneShotLiveData<Unit>()
    val resultEvents = OneShotLiveData<Unit>()
    /**
     * Opens two streams for the selected pair: its order book pairs go to PrecisionsConsumer, and
     * its order book goes to BookUpdateConsumer.
     */
    fun subscribeBook() {
        selectedPair.value?.let { pair ->
            marketRepository
                .getOrderBookPairs(pair.tradingPairId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(PrecisionsConsumer(pair, this), Throwable::printStackTrace)
                .addTo(compositeDisposable)

            // lastBookPrecision is read once here, so a changed precision only takes effect on the
            // next subscribeBook call.
            marketRepository
                .getOrderBook(pair.tradingPairId, preferenceStore.lastBookPrecision)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    BookUpdateConsumer(this),
                    Throwable::printStackTrace
                )
                .addTo(compositeDisposable)
        }
    }

    fun subscribeTrades() {
        // Trades for the selected pair go to TradesUpdateConsumer, and errors only have their
        // stack trace printed by TradesErrorConsumer.
        selectedPair.value?.let { pair ->
            marketRepository
                .getTrades(pair.tradingPairId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(TradesUpdateConsumer(pair, this), TradesErrorConsumer)
                .addTo(compositeDisposable)
        }
    }

    /**
     * The lookup runs on a copy of the cached ticker items; if no item matches, the method returns
     * and the current ticker subscription stays as it is.
     */
    fun selectTicker() {
        val selectedItem = MarketDataCache.copyTickerItems().firstOrNull {
            it.tradingPairId == selectedPair.value?.tradingPairId
        } ?: return
        // The cached item is posted at once, so observers have a value before the stream sends its
        // next update.
        tickerItem.postValue(selectedItem)
        tickerDisposable?.dispose()
        // Only updates for the same pair pass SameTradingPairPredicate, and they are delivered to
        // tickerItem through TickerUpdateConsumer.
        tickerDisposable =
            MarketDataCache.observeTickerItems()
                .filter(SameTradingPairPredicate(selectedItem))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    TickerUpdateConsumer(this),
                    TickerErrorConsumer
                )
    }

    /**
     * Both holders are disposed so that no stream keeps posting to this view model after it is
     * cleared.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        tickerDisposable?.dispose()
        super.onCleared()
    }
}
