/*
 * Holds one trading pair's market figures as strings and derives display values from them: price
 * and volume text, position value, the 24h change rate and its color. updateFrom copies price,
 * open and volume from a ticker response and leaves amount and sequence alone. Values are parsed
 * on every read, so a non-numeric string makes those getters throw.
 */
package app.campaign

import app.common.formatBigDecimal
import app.common.formatDoubleWithDigits
import app.common.roundToDigits
import app.exchange.ExchangeDataCache
import com.beldarex.exchange.R
import com.beldarex.model.Response
import java.math.BigDecimal

class TradingPairTicker(val base: String, val quote: String) {

    /**
     * An unknown currency gives an empty name.
     */
    val baseName = ExchangeDataCache.getCurrencyName(base) ?: ""
    var price = "0"
    var open24h = "0"
    var volume24h = "0"
    var amount = "0"
    var sequence = 0L
    var flag = false
    /**
     * Looked up once at construction from the pair name, so it does not follow later cache
     * changes.
     */
    val isPinned: Boolean = ExchangeDataCache.isMarginEnabled(pairName)

    fun updateFrom(ticker: Response.Ticker) {
        price = ticker.price
        open24h = ticker.open24h
        volume24h = ticker.volume24h
    }

    /**
     * For example, a price of "2.5" and an amount of "4" give 10.0.
     */
    val value: Double
        get() = price.toDouble() * amount.toDouble()

    val priceText: String
        get() = BigDecimal(price).formatBigDecimal(null)

    val valueText: String
        get() = value.formatDoubleWithDigits(2)

    /**
     * This is price times volume24h, the 24h volume expressed in the quote currency.
     */
    val volumeValue: Double
        get() = price.toDouble() * volume24h.toDouble()

    val volumeText: String
        get() = volumeValue.formatDoubleWithDigits(2)

    val changeRate: Double
        get() {
            val priceValue = price.toDouble()
            val open24hValue = open24h.toDouble()
            // Example: a price of 110 and an open of 100 give 0.1; a zero or negative open returns
            // 0.0 instead of dividing.
            return if (open24hValue > 0) ((priceValue - open24hValue) / open24hValue).roundToDigits(4) else 0.0
        }

    val changeColor: Int
        get() {
            // A zero change, including one from the default open of "0", picks the gray color.
            val changeRate = changeRate
            if (changeRate > 0) {
                return R.color.cobinGreen
            } else if (changeRate < 0) {
                return R.color.cobinRed
            } else {
                return R.color.amountGray
            }
        }

    val pairName: String
        get() = "$base-$quote"

    // Equality covers the market values and sequence, not the pair itself
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TradingPairTicker

        if (price != other.price) return false
        if (open24h != other.open24h) return false
        if (volume24h != other.volume24h) return false
        if (amount != other.amount) return false
        if (sequence != other.sequence) return false

        return true
    }

    /**
     * Built from the same five fields as equals, so equal tickers hash alike.
     */
    override fun hashCode(): Int {
        var result = price.hashCode()
        result = 31 * result + open24h.hashCode()
        result = 31 * result + volume24h.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + sequence.hashCode()
        return result
    }

    override fun toString(): String {
        return "TickerItem(base=$base, quote=$quote)"
    }
}
