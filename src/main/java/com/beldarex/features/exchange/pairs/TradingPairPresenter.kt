package com.beldarex.features.exchange.pairs

import app.api.MarketRepository
import app.campaign.TradingPairTicker
import app.exchange.ExchangeDataCache
import app.main.AnalyticsEventTracker
import app.main.NumberUtils
import app.main.OrderParams
import app.main.PreferenceStore
import com.beldarex.AppEventsConstants
import com.beldarex.model.Response
import com.beldarex.model.TradingPair
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Loads the quote currencies and the tickers of all pairs, keeps them as TradingPairTicker rows
 * (favourites flagged from the stored favourite pairs) and reports to the view.
 */
class TradingPairPresenter(
    val marketRepository: MarketRepository,
    val view: TradingPairContract.View
) : TradingPairContract.Presenter {

    val disposables = CompositeDisposable()

    /**
     * Starts as the last pair the user picked (COB-ETH when none is stored).
     */
    var mTradingPair: TradingPair = NumberUtils.createTradingPair()
        private set

    private var pairs: List<TradingPairTicker> = emptyList()
    private val tickers = mutableMapOf<String, Response.Ticker>()

    fun loadMarketData() {
        marketRepository.getQuoteCurrencies()
            .doOnNext { ExchangeDataCache.addCurrencyCodes(it) }
            .flatMap { marketRepository.getTickers() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                val favorites = PreferenceStore.getInstance().favoritePairs
                pairs = list.filter { it.tradingPairId.contains("-") }.map { ticker ->
                    tickers[ticker.tradingPairId] = ticker
                    val currencies = ticker.tradingPairId.split("-")
                    TradingPairTicker(currencies[0], currencies[1]).apply {
                        updateFrom(ticker)
                        flag = favorites.contains(ticker.tradingPairId)
                    }
                }
                ExchangeDataCache.setTickerItems(pairs)
                view.populateQuoteTabs()
                view.onPairsRefreshed()
                selectPair(mTradingPair, false)
            }, Throwable::printStackTrace)
            .addTo(disposables)
    }

    fun getPairsByQuote(quote: String): List<TradingPairTicker> = pairs.filter { it.quote == quote }

    fun getFavoritePairs(): List<TradingPairTicker> = pairs.filter { it.flag }

    /**
     * The rows whose pair id is in favorites, whatever their flags say now.
     */
    fun selectFavorites(favorites: Set<String>): List<TradingPairTicker> = pairs.filter { favorites.contains(it.pairName) }

    /**
     * Re-reads the favourite flags from the stored favourite pairs; reset clears them all (after
     * logout).
     */
    fun refreshFavorites(reset: Boolean) {
        val favorites = if (reset) emptySet() else PreferenceStore.getInstance().favoritePairs
        pairs.forEach { it.flag = favorites.contains(it.pairName) }
        view.onPairsRefreshed()
    }

    /**
     * Marks base-quote as a favourite or not, in the rows and in the stored favourite pairs.
     */
    fun setFavorite(isFavorite: Boolean, base: String, quote: String) {
        val pairId = TradingPair(base, quote).tradingPairId
        val store = PreferenceStore.getInstance()
        store.setFavoritePairs(store.favoritePairs.toMutableSet().apply {
            if (isFavorite) add(pairId) else remove(pairId)
        })
        pairs.filter { it.pairName == pairId }.forEach { it.flag = isFavorite }
        tickers[pairId]?.let { view.onTickerFlagUpdated(it, isFavorite) }
    }

    override fun selectPair(pair: TradingPair, refresh: Boolean, source: AppEventsConstants.Source?) {
        mTradingPair = pair
        PreferenceStore.getInstance().setLastTradingPair(pair.tradingPairId)
        view.onTradingPairSelected(pair)
        view.onQuoteUsdValueChanged(quoteUsdValue(pair.quote))
        tickers[pair.tradingPairId]?.let { view.onTickerUpdated(it) }
        if (source != null) {
            AnalyticsEventTracker.trackEvent("trading_pair_selected", OrderParams(pairId = pair.tradingPairId, eventSource = source))
        }
        if (refresh) {
            marketRepository.getTicker(pair.tradingPairId)
                .subscribe({ ticker ->
                    tickers[ticker.tradingPairId] = ticker
                    view.onTickerUpdated(ticker)
                }, Throwable::printStackTrace)
                .addTo(disposables)
        }
    }

    /**
     * The USD value of one unit of quote: 1 for USD and USDT, else the last price of its USDT
     * pair ("0" while unknown).
     */
    private fun quoteUsdValue(quote: String): String = when (quote) {
        "USD", "USDT" -> "1"
        else -> pairs.firstOrNull { it.base == quote && it.quote == "USDT" }?.price ?: "0"
    }
}
