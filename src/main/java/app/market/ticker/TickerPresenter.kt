package app.market.ticker

import app.api.MarketRepository
import app.api.SocketFeeds
import app.campaign.TradingPairTicker
import app.exchange.ExchangeDataCache
import app.main.NumberUtils
import app.main.PreferenceStore
import com.beldarex.AppEventsConstants
import com.beldarex.model.Response
import com.beldarex.model.TradingPair
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the trading-pair list: it loads the pairs with their tickers, keeps the selected
 * pair and answers the list's quote and favourite queries.
 */
open class TickerPresenter(
    val marketRepository: MarketRepository,
    val view: View
) : Presenter {

    var mTradingPair: TradingPair = NumberUtils.createTradingPair()

    /**
     * Currency symbol to its last USDT price.
     */
    val lastPrices = mutableMapOf<String, String>()

    val disposables = CompositeDisposable()

    private var pairs: List<TradingPairTicker> = emptyList()

    /**
     * Pairs flagged as favourite, in list order.
     */
    val favoritePairs: List<TradingPairTicker>
        get() = pairs.filter { it.flag }

    override fun setTradingPair(
        tradingPair: TradingPair,
        refresh: Boolean?,
        source: AppEventsConstants.Source?
    ) {
        mTradingPair = tradingPair
        // refresh false only stores the pair; the view keeps showing the previous one.
        if (refresh != false) {
            view.showPair(tradingPair)
        }
    }

    fun selectPair(
        tradingPair: TradingPair,
        refresh: Boolean? = true,
        source: AppEventsConstants.Source? = null
    ) = setTradingPair(tradingPair, refresh, source)

    fun setPairs(items: List<TradingPairTicker>) {
        pairs = items
        ExchangeDataCache.setTickerItems(items)
        refreshFavorites(false)
    }

    fun getPairsByQuote(quote: String): List<TradingPairTicker> = pairs.filter { it.quote == quote }

    /**
     * Flags exactly the pairs whose id is in favorites and returns them.
     */
    fun selectFavorites(favorites: Set<String>): List<TradingPairTicker> {
        pairs.forEach { it.flag = favorites.contains(it.pairName) }
        return favoritePairs
    }

    /**
     * Re-applies the stored favourites; with skipFavorites true every flag is cleared.
     */
    fun refreshFavorites(skipFavorites: Boolean) {
        selectFavorites(if (skipFavorites) emptySet() else PreferenceStore.getInstance().favoritePairs)
    }

    /**
     * Loads the trading pairs (RetryMapper); CurrencyListConsumer then loads their tickers and
     * shows the selected pair.
     */
    fun loadMarketData() {
        view.showLoading()
        Observable.just(true)
            .flatMap(RetryMapper(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CurrencyListConsumer(this), Consumer {
                view.hideLoading()
                view.showError(it.message ?: it.toString())
            })
            .addTo(disposables)
    }

    /**
     * Puts the ticker into its pair's row and shows the change.
     */
    fun applyTickerTo(ticker: Response.Ticker, animate: Boolean) {
        pairs.firstOrNull { it.pairName == ticker.tradingPairId }?.updateFrom(ticker)
        view.showTickerChange(ticker, animate)
    }

    /**
     * Follows the ticker feed of the given pairs (TickerPriceConsumer).
     */
    fun subscribeTo(keys: Set<String>) {
        SocketFeeds.watchTickers(keys)
            .flatMapIterable { response ->
                // The pair id is the second dot-separated part of the channel id.
                listOfNotNull(response.snapshot, response.update)
                    .onEach { it.tradingPairId = response.channelId.split(".")[1] }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TickerPriceConsumer(this), Consumer { it.printStackTrace() })
            .addTo(disposables)
    }
}
