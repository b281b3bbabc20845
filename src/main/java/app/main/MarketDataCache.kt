/*
 * Process-wide cache of trading pairs, currencies, favorites, currency labels and ticker rows,
 * with a ticker update stream. Setters replace a whole collection, and lookups return null or a
 * default for unknown keys. updateTickerItem and updateQuoteUsdValue push changes into
 * tickerEmitter, which is set by the init block's own subscription to tickerObservable. That
 * subscription passes the changes on the io scheduler to a broadcaster, which holds the emitters
 * that observeTickerItems collects.
 */
package app.main

import com.beldarex.model.Response
import com.beldarex.model.TickerItem
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

object MarketDataCache {
    /**
     * Keyed by pair id; setTradingPairs clears it first, and if an id appears twice the last entry
     * wins.
     */
    private val tradingPairsById = mutableMapOf<String, Response.TradingPairs>()
    private val currenciesByCode = mutableMapOf<String, Response.Currencies>()
    private val favoritePairIds = mutableSetOf<String>()

    var tickerItems = CopyOnWriteArrayList<TickerItem>()
    private var currencyLabels: Map<String, String> = mutableMapOf()

    fun getAllTradingPairs() = tradingPairsById.values.toList()

    fun setTradingPairs(data: List<Response.TradingPairs>) {
        tradingPairsById.clear()
        data.forEach { tradingPairsById[it.id] = it }
    }

    fun getAllCurrencies() = currenciesByCode.values.toList()

    fun setCurrencies(data: List<Response.Currencies>) {
        currenciesByCode.clear()
        data.forEach { currenciesByCode[it.currency] = it }
    }

    fun cacheCurrency(currency: Response.Currencies) {
        currenciesByCode[currency.currency] = currency
    }

    /**
     * False both for an unknown pair and for a null flag.
     */
    fun isMarginEnabled(tradingPairId: String) = tradingPairsById[tradingPairId]?.marginEnabled
        ?: false

    fun getBaseMinSize(tradingPairId: String) = tradingPairsById[tradingPairId]?.baseMinSize

    fun getBaseMaxSize(tradingPairId: String) = tradingPairsById[tradingPairId]?.baseMaxSize

    fun getQuoteIncrement(tradingPairId: String) = tradingPairsById[tradingPairId]?.quoteIncrement

    fun getFavoritePairIds() = favoritePairIds.toList()

    fun setFavoritePairIds(data: List<String>) {
        favoritePairIds.clear()
        favoritePairIds.addAll(data)
    }

    fun getCurrency(currency: String) = currenciesByCode[currency]

    fun getCurrencyName(currency: String) = currenciesByCode[currency]?.name

    fun getMinUnit(currency: String): String? {
        // USD is fixed rather than looked up, so it resolves even before setCurrencies runs.
        return if (currency == "USD") "0.0000000001" // 1 * 10^-10
        else currenciesByCode[currency]?.minUnit
    }

    fun getQuotePrecision(tradingPairId: String): Int? {
        // Counts the digits after the point once trailing zeros are dropped: "0.010" becomes 0.01,
        // which has scale 2. Returns null when the pair is unknown or the increment is empty.
        return getQuoteIncrement(tradingPairId)?.takeIf { it.isNotEmpty() }?.let {
            BigDecimal(it).stripTrailingZeros().scale()
        }
    }

    fun getCurrencyPrecision(currency: String): Int? {
        // For USD, 0.0000000001 gives 10.
        return getMinUnit(currency)?.takeIf { it.isNotEmpty() }?.let {
            BigDecimal(it).stripTrailingZeros().scale()
        }
    }

    fun getFundingMinSize(currency: String) = currenciesByCode[currency]?.fundingMinSize ?: "0.0"

    fun getCurrencyLabel(currency: String) = currencyLabels[currency]

    fun setCurrencyLabels(data: Map<String, String>) {
        // The passed map is kept as is, not copied.
        currencyLabels = data
    }

    fun copyTickerItems() = tickerItems.map { it.copy() }

    fun updateTickerItem(tickerItem: TickerItem, position: Int) {
        // The position must be within the list, or set throws IndexOutOfBoundsException; the item
        // is then emitted if tickerEmitter is set.
        tickerItems[position] = tickerItem
        tickerEmitter?.onNext(tickerItem)
    }

    // update items with the same quote
    fun updateQuoteUsdValue(quote: String, usdValue: String) {
        tickerItems.filter { it.quote == quote }.forEach {
            it.quoteUsdValue = usdValue
            tickerEmitter?.onNext(it)
        }
    }

    fun updateFavorites(skipFavorites: Boolean) {
        tickerItems.forEach {
            // Every flag is cleared first, so with skipFavorites true no row stays a favorite;
            // nothing is emitted.
            it.isFavorite = false
            if (!skipFavorites) {
                it.isFavorite =
                    PreferenceStore.getInstance().favoritePairs.contains(it.tradingPairId)
            }
        }
    }

    fun setTickerItems(data: List<TickerItem>) {
        tickerItems.clear()
        tickerItems.addAll(data)
    }

    fun isFavorite(tradingPair: String) = tickerItems.firstOrNull { it.tradingPairId == tradingPair }?.isFavorite
        ?: false

    fun observeTickerItems(): Observable<TickerItem> = Observable.create(TickerSubscriptionRegistrar)

    var tickerEmitter: ObservableEmitter<TickerItem>? = null
    val tickerEmitters = ArrayList<ObservableEmitter<TickerItem>>()

    private val disposables = CompositeDisposable()

    val tickerObservable: Observable<TickerItem> = Observable.create(TickerEmitterHolder)

    /**
     * Runs after the fields above are initialized, in declaration order. Subscribing here calls
     * TickerEmitterHolder synchronously, which sets tickerEmitter before any update method can
     * push to it.
     */
    init {
        val tickerEmitterBroadcaster = TickerEmitterBroadcaster(tickerEmitters)
        tickerObservable.observeOn(Schedulers.io())
                .subscribe(tickerEmitterBroadcaster)
        disposables.add(tickerEmitterBroadcaster)
    }
}
