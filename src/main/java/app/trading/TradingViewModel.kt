/*
 * Holds the trading screen's state as LiveData and drives its market data. Going online triggers a
 * combined load of server status, markets, quote currencies and tickers. Choosing a currency or
 * pair moves the socket feeds and may save the choice. updateTicker keeps a per-symbol USDT price
 * map in step with MarketDataCache. Each subscription made here joins disposables, so onCleared
 * stops them all.
 */
package app.trading

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.MarketRepository
import app.api.SocketFeeds
import app.api.UserRepository
import app.api.WalletRepository
import app.common.isValidJson
import app.common.setLiveValue
import app.main.AnalyticsEventTracker
import app.main.MarketDataCache
import app.main.NumberUtils
import app.main.OrderParams
import app.main.PreferenceStore
import com.beldarex.AppEventsConstants
import com.beldarex.exchange.R
import com.beldarex.model.CustomQuery
import com.beldarex.model.DepositType
import com.beldarex.model.Preference
import com.beldarex.model.Response
import com.beldarex.model.TradingPair
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.github.salomonbrys.kotson.fromJson
import com.github.salomonbrys.kotson.jsonArray
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class TradingViewModel(
    internal val marketRepository: MarketRepository,
    internal val userRepository: UserRepository,
    internal val walletRepository: WalletRepository
) : ViewModel() {

    /* LiveData */
    val loading = MutableLiveData<Boolean>()
    val tickerLoading = MutableLiveData<Boolean>()
    val fiatLoading = MutableLiveData<Boolean>().also { it.setLiveValue(false) }
    val fetching = MutableLiveData<Boolean>().also { it.setLiveValue(false) }
    val refreshing = MutableLiveData<Boolean>().also { it.setLiveValue(false) }

    /* 통화 */
    val currencyName = MutableLiveData<String>()

    /* 마켓 선택 */
    val selectedCurrency = MutableLiveData<String>()
    val selectedPair = MutableLiveData<TradingPair>()

    /* 지갑 보기 여부 */
    val walletVisible = MutableLiveData<Boolean>()

    var pollingEnabled = false
    /**
     * This flag gates observeNetworkState: while it is false, each connected emission starts
     * another combined market load.
     */
    internal var loaded = false
    /**
     * Maps each symbol to its USDT price as a string. refreshUsdPrices seeds it, and updateTicker
     * only refreshes symbols already present.
     */
    private val usdPrices = mutableMapOf<String, String>()
    internal val disposables = CompositeDisposable()
    internal var disposable: Disposable? = null

    val session: PreferenceStore = PreferenceStore.getInstance()

    /**
     * Merges one live ticker into MarketDataCache by tradingPairId. A ticker for a pair not in the
     * cache is ignored.
     */
    internal fun updateTicker(ticker: Response.Ticker) {
        /* MarketDataCache 에서 해당 마켓 정보 찾기 */
        val items = MarketDataCache.copyTickerItems()
        val index = items.indexOfFirst { it.tradingPairId == ticker.tradingPairId }

        if (index < 0) {
            return
        }

        val item = items[index]

        /* base 가 USD 인 symbol로 quote를 바꿔주기 위해 USDT 가격 저장 */
        if (usdPrices.containsKey(item.base) && item.quote == NumberUtils.getLocalizedString(R.string.usdt)) {
            usdPrices[item.base] = ticker.price

            MarketDataCache.updateQuoteUsdValue(
                item.base,
                ticker.price
            )
        }

        item.quoteUsdValue = usdPrices[item.quote] ?: "0"

        /* 기존 정보와 가격, 거래량 등이 다른지 체크 */
        if (item.price != ticker.price ||
            item.open24h != ticker.open24h ||
            item.volume24h != ticker.volume24h
        ) {
            // This runs only when the price, 24h open or 24h volume differ, so an identical
            // repeated ticker causes no cache write.
            item.update(ticker)
            MarketDataCache.updateTickerItem(item, index)
        }
    }

    /**
     * Each id from getFavoritePairIds is treated as a symbol. The USDT symbol itself maps to "1".
     * Any other symbol takes the price of the ticker whose id is the symbol, a dash and the usdt
     * string. A symbol with no such ticker keeps its previous entry or stays absent.
     */
    internal fun refreshUsdPrices(tickers: List<Response.Ticker>) {
        MarketDataCache.getFavoritePairIds().forEach { symbol ->
            if (symbol == NumberUtils.getLocalizedString(R.string.usdt)) {
                usdPrices[symbol] = "1"
                return@forEach
            }

            val id = "$symbol-${NumberUtils.getLocalizedString(R.string.usdt)}"
            /* tickers 에서 base 가 fiat 인 symbol 로 quote 값 확인 */
            tickers.firstOrNull { it.tradingPairId == id }?.price?.let {
                usdPrices[symbol] = it
            }
        }
    }

    /**
     * Saves the favourite set to the server as a JSON array string, so {ETH-BTC} becomes
     * ["ETH-BTC"]. LoadingResetConsumer receives the result and StackTraceLoggerE any error.
     */
    internal fun savePreferredPairs(pairIds: Set<String>) {
        val preferences = Preference(favoritePairs = jsonArray(pairIds).toString())

        userRepository.updatePreferences(preferences).subscribe(
            LoadingResetConsumer(
                this
            ), StackTraceLoggerE
        ).addTo(disposables)
    }

    /**
     * Callers must subscribe to the returned stream. combineLatest waits until all four sources
     * have emitted, then hands CombinedDataHandler the latest value of each whenever any source
     * emits again.
     */
    internal fun combineMarketData() = Observable
        .combineLatest(
            marketRepository.getServerStatus().map(TradingPairsExtractor).observeOn(Schedulers.io()),
            marketRepository.getMarketResponse().map(CurrenciesExtractor).observeOn(Schedulers.io()),
            marketRepository.getQuoteCurrencies().observeOn(Schedulers.io()),
            marketRepository.getTickers(),
            CombinedDataHandler(
                this
            )
        )
        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

    fun selectTradingPair(
        pair: TradingPair,
        sendPreference: Boolean = true,
        source: AppEventsConstants.Source? = null
    ) {
        SocketFeeds.subscribeBook(pair.base, pair.quote)
        // postValue is asynchronous, so selectedPair.value may still hold the previous pair right
        // after this call.
        selectedPair.postValue(pair)

        if (sendPreference) {
            // The last pair is stored locally whenever sendPreference is true. The server copy is
            // sent only when the JWT string is non-empty, and its result is ignored.
            session.setLastTradingPair(pair.tradingPairId)

            val jwt = session.jwt

            if (jwt != null && !jwt.jwt.isNullOrEmpty()) {
                val preferences = Preference(tradingPair = pair.tradingPairId)
                userRepository.updatePreferences(preferences)
                    .subscribe(
                        NoOpResultConsumer,
                        ErrorPrinter
                    )
                    .addTo(disposables)
            }
        }

        if (source != null) {
            AnalyticsEventTracker.trackEvent(
                "pair_viewed",
                OrderParams(
                    pairId = pair.tradingPairId,
                    eventSource = source
                )
            )
        }
    }

    fun selectCurrency(currency: String) {
        SocketFeeds.subscribeTrades(currency)
        selectedCurrency.postValue(currency)
    }

    fun loadPreferences(remove: Boolean, preferredPairs: String?) {
        // When adding, null or malformed JSON returns early, so updateFavorites is skipped as
        // well. Valid input such as ["ETH-BTC"] is stored as the session's favourite set.
        if (!remove) {
            if (preferredPairs == null || !preferredPairs.isValidJson()) {
                return
            }
            val pairs = Gson().fromJson<Set<String>>(preferredPairs)

            session.setFavoritePairs(pairs)
        }

        MarketDataCache.updateFavorites(remove)
    }

    fun observeNetworkState() {
        // Each connectivity emission first reaches LoadingConsumer. A market load starts only when
        // the device is online and loaded is false.
        ReactiveNetwork.observeInternetConnectivity()
            .doOnNext(
                LoadingConsumer(
                    this
                )
            )
            .flatMap({
                if (it && !loaded) {
                    combineMarketData()
                } else {
                    Observable.empty<List<Response.TradingPairs>>()
                }
            }, false, Int.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                TradingPairsConsumer(
                    this
                ),
                StackTraceLoggerB
            ).addTo(disposables)
    }

    fun loadUserPreferences() {
        if (session.jwt == null) {
            return
        }

        // RetryFlatMapper decides when the ReadyEmitter stream is resubscribed, and each item it
        // emits goes to UserLoadTrigger.
        Observable
            .create(ReadyEmitter(this))
            .retryWhen(RetryFlatMapper)
            .subscribe(
                UserLoadTrigger(
                    this
                ),
                Throwable::printStackTrace)
            .addTo(disposables)

    }

    fun loadGenericDeposits() {
        val query = CustomQuery.Builder()
            .equal("is_cancelled", false)
            .notEqual("type", DepositType.INTERNAL_TRANSFER)
            .and()
            .build()

        // EmptyDepositsMapper turns the deposits page into a Boolean. That value reaches
        // SessionFlagConsumer on an io thread, where LiveData can only be updated with postValue.
        walletRepository.getGenericDeposits(
            50, 1, query.query
        )
            .map(EmptyDepositsMapper(this))
            .observeOn(
                Schedulers.io()
            )
            .subscribe(
                SessionFlagConsumer(
                    this
                ), StackTraceLogger
            ).addTo(disposables)
    }

    /**
     * Resets the feeds to the shown pair and loads the market data again, as observeNetworkState
     * does once connected.
     */
    fun refreshSession() {
        selectDefaultPair()
        // Unlike observeNetworkState, this load runs regardless of connectivity or the loaded
        // flag.
        combineMarketData()
            .subscribe(TradingPairsConsumer(this), StackTraceLoggerB)
            .addTo(disposables)
    }

    /**
     * The user's data: the user and preferences, and the deposits that decide the deposit guide.
     */
    fun loadUserData() {
        loadUserPreferences()
        loadGenericDeposits()
    }

    fun selectDefaultPair() {
        // The sockets are closed first, so the book and trade subscriptions below start from
        // closed sockets.
        SocketFeeds.closeSockets()

        selectCurrency(selectedCurrency.value ?: "ETH")

        /* selectedPair 는 업데이트 가능한 값으로 안전장치 삽입 */
        val pair = selectedPair.value ?: run {
            val splits = "COB-ETH".split("-")
            TradingPair(splits[0], splits[1])
        }

        /* 선택 기록 전송 없이 선택만 해준다 */
        selectTradingPair(
            pair,
            false
        )
    }

    override fun onCleared() {
        // clear disposes every subscription added above and leaves the container reusable.
        // disposable is disposed separately if it is set.
        disposables.clear()
        disposable?.dispose()
    }
}
