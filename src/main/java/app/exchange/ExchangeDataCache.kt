/*
 * Process-wide in-memory store of exchange reference data: currencies keyed by currency id,
 * trading pairs keyed by pair id, base currencies derived from those pair ids, accumulated
 * currency codes and the latest ticker list. Writers fill it through the put, add and set methods
 * and readers query it by id. Nothing is ever removed; a put with an existing key replaces that
 * entry.
 */
package app.exchange

import com.beldarex.model.Response
import app.campaign.TradingPairTicker
import java.math.BigDecimal

object ExchangeDataCache {
    private val currencies = mutableMapOf<String, Response.Currencies>()
    private val tradingPairs = mutableMapOf<String, Response.TradingPairs>()
    private val baseCurrencies = mutableSetOf<String>()
    private val currencyCodes = mutableSetOf<String>()
    private var tickerItems: List<TradingPairTicker> = ArrayList()

    fun getCurrencyName(currencyId: String): String? = currencies[currencyId]?.name
    /**
     * Returns a new list snapshot of the pairs, in the map's insertion order.
     */
    fun getTradingPairs(): List<Response.TradingPairs> = tradingPairs.values.toList()

    fun putCurrency(currency: Response.Currencies) {
        currencies[currency.currency] = currency
    }

    fun addCurrencyCodes(currencyCodes: List<String>) {
        this.currencyCodes.addAll(currencyCodes)
    }

    fun setExplorerMap(explorerMap: Map<String, String>) {}
    fun getCurrencyPrecision(currencyId: String): Int? {
        // USD uses a fixed minimum unit; any other id uses the cached minUnit, e.g. "0.0000000001"
        // strips to scale 10 and "0.010" strips to 0.01, scale 2.
        val unit = if (currencyId == "USD") "0.0000000001" else currencies[currencyId]?.minUnit
        return when {
            // Unknown currencies and an empty minUnit give null instead of a parse failure; a
            // whole-number unit such as "10" strips to 1E+1 and gives scale -1.
            unit == null -> null
            unit.isEmpty() -> null
            else -> BigDecimal(unit).stripTrailingZeros().scale()
        }
    }

    fun getCurrencyCodes(): List<String> = currencyCodes.toList()
    fun setTickerItems(items: List<TradingPairTicker>) {
        // Stores a copy, so later changes to the caller's list do not show through.
        tickerItems = items.toMutableList()
    }

    fun getBaseCurrencies(): Set<String> {
        // Returns the live set, so callers see base currencies added later.
        return baseCurrencies
    }

    fun putTradingPair(tradingPair: Response.TradingPairs) {
        tradingPairs[tradingPair.id] = tradingPair
        // The base is the text before the first dash, e.g. "BTC-USD" adds "BTC"; an id with no
        // dash adds the whole id, and repeats are absorbed by the set.
        baseCurrencies += tradingPair.id.split("-").first()
    }

    fun isMarginEnabled(tradingPairId: String): Boolean {
        // Unknown pair ids count as not margin-enabled.
        return tradingPairs[tradingPairId]?.marginEnabled ?: false
    }

    fun getTickerItems() = tickerItems
}
