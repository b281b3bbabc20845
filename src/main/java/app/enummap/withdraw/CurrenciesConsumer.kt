/*
 * Handles a currencies response by caching every listed currency in MarketDataCache and passing
 * each one whose code equals the requested code to the fragment.
 */
package app.enummap.withdraw

import app.main.MarketDataCache
import com.beldarex.model.Response

class CurrenciesConsumer(private val fragment: WithdrawalFragment, private val currencyCode: String) : io.reactivex.functions.Consumer<Response> {

    override fun accept(res: Response) {
        val currencies = res.result.currencies
        for (currency in currencies) {
            MarketDataCache.cacheCurrency(currency)
            // Duplicate entries for that code would each be applied.
            if (currency.currency == currencyCode) {
                fragment.applyCurrencyResponse(currency)
            }
        }
    }
}
