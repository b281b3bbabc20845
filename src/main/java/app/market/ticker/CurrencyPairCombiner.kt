/*
 * Fills the exchange cache from three results: quote currency codes, each trading pair and each
 * currency, then returns the ids of every cached pair. The casts require the first two inputs to
 * be Response objects.
 */
package app.market.ticker

import app.exchange.ExchangeDataCache
import com.beldarex.model.Response
import io.reactivex.functions.Function3

class CurrencyPairCombiner<T1, T2, T3, R> : Function3<T1, T2, T3, R> {


    override fun apply(
        tradingPairResult: T1,
        currenciesResult: T2,
        quoteCurrencies: T3
    ): R {
        quoteCurrencies as List<String>
        val currencies = currenciesResult as Response
        val tradingPairs = tradingPairResult as Response

        ExchangeDataCache.addCurrencyCodes(quoteCurrencies)
        tradingPairs.result.tradingPairs.forEach {
            ExchangeDataCache.putTradingPair(it)
        }
        currencies.result.currencies.forEach {
            ExchangeDataCache.putCurrency(it)
        }

        return ExchangeDataCache.getTradingPairs().map {it.id} as R
    }
}
