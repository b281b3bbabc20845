/*
 * Models a base/quote currency pair whose limits, precisions, margin and favorite flags are looked
 * up in MarketDataCache by the hyphen-joined pair id. The id is set in init before marginEnabled
 * is read, because that lookup needs it. Equality covers only base and quote.
 */
package com.beldarex.model

import app.main.MarketDataCache

import java.io.Serializable

data class TradingPair(
    val base: String, val quote: String
) : Serializable {

    val tradingPairId: String

    var precisions: MutableSet<String> = mutableSetOf()

    val baseIcon: String =
        "https://storage.example/currency-assets/currencies/ic-${base.lowercase()}.svg"

    val quoteIcon: String =
        "https://storage.example/currency-assets/currencies/ic-${quote.lowercase()}.svg"


    /**
     * Read once at construction, unlike isFavorite, which queries the cache on every access.
     */
    var marginEnabled: Boolean

    val isFavorite: Boolean
        get() = MarketDataCache.isFavorite(tradingPairId)

    init {
        tradingPairId = "$base-$quote"
        marginEnabled = MarketDataCache.isMarginEnabled(tradingPairId)
    }


    /**
     * For example, base ABC, quote XYZ and connector "/" give "ABC/XYZ".
     */
    fun getFormatTradingPairId(connector: String) = base + connector + quote

    fun maxBaseSize() = MarketDataCache.getBaseMaxSize(tradingPairId)

    fun minBaseSize() = MarketDataCache.getBaseMinSize(tradingPairId)

    fun minBaseUnit() = MarketDataCache.getMinUnit(base)

    /**
     * Pair ids ending in -USD, such as ABC-USD, use a fixed scale of 16; other pairs use the base
     * currency's precision.
     */
    fun minBaseUnitScale() = if (tradingPairId.endsWith("-USD")) {
        16
    } else {
        MarketDataCache.getCurrencyPrecision(base)
    }

    fun minQuoteIncrement() = MarketDataCache.getQuoteIncrement(tradingPairId)

    fun minQuoteIncrementScale() = MarketDataCache.getQuotePrecision(tradingPairId)

    fun minQuoteUnit() = MarketDataCache.getMinUnit(quote)

    fun minQuoteUnitScale() = if (tradingPairId.endsWith("-USD")) {
        16
    } else {
        MarketDataCache.getCurrencyPrecision(quote)
    }

    /**
     * A null id or one without a hyphen yields the default pair; otherwise the first two
     * hyphen-separated parts become base and quote.
     */
    class Builder(private val pairId: String? = "COB-ETH") {
        fun build(): TradingPair {
            val pair = if (pairId != null && pairId.contains("-")) {
                val currencies = pairId.split("-")
                TradingPair(currencies[0], currencies[1])
            } else {
                TradingPair(
                    "COB",
                    "ETH"
                )
            }
            return pair
        }
    }
}
