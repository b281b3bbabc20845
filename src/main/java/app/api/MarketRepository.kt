/*
 * Turns ApiService calls into Observables of market data, mostly by unwrapping one field of each
 * response's result. Most methods subscribe on the io scheduler and deliver on the main looper as
 * asynchronous messages. getTickers and getLoanTickers deliver on io instead. getServerStatus,
 * getMarketResponse and getExchangeRate add no schedulers of their own.
 */
package app.api

import android.os.Looper
import com.beldarex.model.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MarketRepository(private val apiService: ApiService) {

    /**
     * Returns the trading-pairs call unchanged, with no unwrapping or scheduling.
     */
    fun getServerStatus(): Observable<Response> =
            apiService.getTradingPairs()

    fun getQuoteCurrencies(): Observable<List<String>> =
            apiService.getQuoteCurrencies()
                    .map {
                        // Keeps only each quote's currency code, in the order the response lists
                        // them; an empty quote list gives an empty list.
                        it.result.quoteCurrencies.map { quote -> quote.currency }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    fun getTrades(pair: String): Observable<List<Response.Trades>> =
            apiService.getTrades(pair)
                    .map {
                        it.result.trades
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    fun getTicker(pair: String): Observable<Response.Ticker> =
            apiService.getTicker(pair)
                    .map {
                        it.result.ticker
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * Calls getTicker with an empty pair and reads the tickers list rather than the single ticker;
     * results arrive on io, so callers that update views must move to the main thread themselves.
     */
    fun getTickers(): Observable<List<Response.Ticker>> =
            apiService.getTicker("")
                    .map {
                        it.result.tickers
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())

    fun getOrderBook(pair: String, precision: String): Observable<Response.OrderBook> =
        apiService.getOrderBook(pair, precision)
                .map {
                    it.result
                }
                .map {
                    it.orderBook
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * Fetches the order-book precisions for the pair and turns them into strings with
     * PrecisionsParser.
     */
    fun getOrderBookPairs(pair: String): Observable<List<String>> =
            apiService.getOrderBookPrecisions(pair)
                    .map(PrecisionsParser)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    fun getMarketInfo(): Observable<Response.MarketInfo> =
            apiService.getMarketInfo()
                    .map {
                        it.result.marketInfo
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    fun getFundingBook(currency: String, precision: String): Observable<Response.FundingBook> =
            apiService.getFundingBook(currency, precision)
                    .map {
                        it.result.fundingBook
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * Calls getLoanTickers with an empty currency and returns the whole list, delivered on io like
     * getTickers.
     */
    fun getLoanTickers(): Observable<List<Response.PrivaLin>> =
            apiService.getLoanTickers("")
                    .map {
                        it.result.loanTickers
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())

    fun getPrivaLin(currency: String): Observable<Response.PrivaLin> =
            apiService.getLoanTickers(currency)
                    .map {
                        // Picks the ticker whose symbol equals the requested currency; if none
                        // matches, !! throws NullPointerException inside map, which reaches the
                        // subscriber as onError.
                        it.result.loanTickers
                                .find { ticker -> ticker.symbol == currency }!!
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    fun getExplorers(): Observable<Map<String, String>> =
            apiService.getExplorers()
                    .map(ExplorersParser)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * Uses the same parser as getOrderBookPairs, applied to the funding-book precisions for one
     * currency.
     */
    fun getFundingBookCurrencies(currency: String): Observable<List<String>> =
            apiService.getFundingBookPrecisions(currency)
                    .map(PrecisionsParser)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * rateName falls back to "cmc" when the caller omits it; the parsed rate is emitted on
     * whatever thread the service call uses.
     */
    fun getExchangeRate(currency: String, rateName: String = "cmc"): Observable<Response.ExchangeRate> =
            apiService.getExchangeRate(currency, rateName)
                    .map(ExchangeRateParser)

    /**
     * Returns the raw currencies response with no mapping or scheduling.
     */
    fun getMarketResponse(): Observable<Response> =
            apiService.getCurrencies()
}
