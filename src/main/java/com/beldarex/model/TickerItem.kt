/*
 * Keeps the 24-hour market figures for one base-quote pair as numeric strings, filled by update()
 * from a Response.Ticker. Getters derive formatted text, percent change, USD estimates and a color
 * from them. Most getters parse the strings on every read and fetch the quote precision from
 * MarketDataCache, so a non-numeric string makes them throw NumberFormatException. Until update()
 * runs, every figure is "0".
 */
package com.beldarex.model

import com.beldarex.exchange.R

import app.common.formatDate
import app.common.formatDoubleWithDigits
import app.common.formatBigDecimal
import app.common.formatPercent
import app.common.roundToDigits

import app.main.MarketDataCache

import java.math.BigDecimal
import java.util.Date

data class TickerItem(val base: String, val quote: String) {
    /**
     * Read once at construction, so later MarketDataCache changes are not seen; an unknown base
     * gives an empty name.
     */
    val baseCurrencyName = MarketDataCache.getCurrencyName(base) ?: ""
    /**
     * tradingPairId has no backing field and is built from base and quote, so it can be used here
     * during construction.
     */
    val isMarginEnabled = MarketDataCache.isMarginEnabled(tradingPairId)
    var isFavorite = false
    var updateTime = 0L
    var price = "0"
    var open24h = "0"
    var high24h = "0"
    var low24h = "0"
    var volume24h = "0"
    var quoteUsdValue = "0"

    /**
     * Stamps updateTime with the current time, so the copy usually fails equals() against the
     * original.
     */
    fun copy(): TickerItem {
        val ticker = TickerItem(base, quote)
        ticker.price = price
        ticker.open24h = open24h
        ticker.high24h = high24h
        ticker.low24h = low24h
        ticker.volume24h = volume24h
        ticker.quoteUsdValue = quoteUsdValue
        ticker.isFavorite = isFavorite
        ticker.updateTime = System.currentTimeMillis()

        return ticker
    }

    /**
     * base, quote, high24h, low24h and isFavorite are ignored, so tickers of different pairs with
     * the same figures are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TickerItem

        if (other.price != price) return false
        if (other.open24h != open24h) return false
        if (other.volume24h != volume24h) return false
        if (other.quoteUsdValue != quoteUsdValue) return false
        if (other.updateTime != updateTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = price.hashCode()
        result = 31 * result + open24h.hashCode()
        result = 31 * result + volume24h.hashCode()
        result = 31 * result + quoteUsdValue.hashCode()
        result = 31 * result + updateTime.hashCode()
        return result
    }

    val tradingPairId: String
        get() = "$base-$quote"
    /**
     * BigDecimal keeps the exact digits of the price string instead of going through a double.
     */
    val formattedPrice: String
        get() = BigDecimal(price).formatBigDecimal(null)
    val formattedVolume: String
        get() = volume24h.toDouble().formatDoubleWithDigits(MarketDataCache.getQuotePrecision(tradingPairId))
    val formattedUsdEstimation: String
        get() = usdEstimation.formatDoubleWithDigits(2)
    val usdVolume: String
        get() = getVolume().formatDoubleWithDigits(2)
    val variationPercent: String
        get() = get24hVariation().formatPercent()
    val formattedUpdateTime: String
        get() = Date(updateTime).formatDate()
    val formattedHigh24h: String
        get() = high24h.toDouble().formatDoubleWithDigits(MarketDataCache.getQuotePrecision(tradingPairId))
    val formattedLow24h: String
        get() = low24h.toDouble().formatDoubleWithDigits(MarketDataCache.getQuotePrecision(tradingPairId))

    /**
     * Only the five price fields change; quoteUsdValue, updateTime and isFavorite keep their
     * values.
     */
    fun update(ticker: Response.Ticker) {
        price = ticker.price
        open24h = ticker.open24h
        high24h = ticker.high24h
        low24h = ticker.low24h
        volume24h = ticker.volume24h
    }

    /**
     * An open of "100" and a price of "105" give 0.05 before roundToDigits(4). An open of zero or
     * below returns 0.0 instead of dividing.
     */
    fun get24hVariation() : Double {
        val open24h = this.open24h.toDouble()
        val last = price.toDouble()
        return if (open24h > 0) ((last - open24h) / open24h).roundToDigits(4) else 0.0
    }

    fun getColorRes(): Int {
        val variation = get24hVariation()
        return when {
            variation > 0 -> R.color.cobinGreen
            variation < 0 -> R.color.cobinRed
            else -> R.color.amountGray
        }
    }

    /**
     * A price of "2" and a quoteUsdValue of "3" give 6.0.
     */
    val usdEstimation: Double
        get() = price.toDouble() * quoteUsdValue.toDouble()

    /**
     * A volume of "10" with the 6.0 estimate above gives 60.0.
     */
    fun getVolume() = volume24h.toDouble() * usdEstimation
}
