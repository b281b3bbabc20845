/*
 * Holds the trade form's balance-derived values for one trading pair as a data-binding observable.
 * update() takes a wallet list and a margin value. Exchange wallets of the base and quote
 * currencies set the total and free amounts, and the first tradable wallet's USD value sets the
 * total input. For a margin position with shorting allowed, the maxima go into stopPrice and
 * stopTotal. Each amount setter rounds its value through its text form and notifies observers, and
 * the limit getters name which value bounds a buy or a sell.
 */
package app.model.summary

import androidx.databinding.BaseObservable
import app.common.formatBigDecimal
import app.exchange.ExchangeDataCache
import app.main.NumberUtils
import com.beldarex.model.Response
import com.beldarex.model.TradingPair
import com.beldarex.model.WalletType
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.max

class OrderFormModel(val pair: TradingPair) : BaseObservable() {
    /**
     * Precision falls back to 8 decimals when the cache has none for the currency.
     */
    val baseDecimals = ExchangeDataCache.getCurrencyPrecision(pair.base) ?: 8
    val quoteDecimals = ExchangeDataCache.getCurrencyPrecision(pair.quote) ?: 8

    var limitAmountText = "0"
        private set
    /**
     * The setter formats the value with baseDecimals and FLOOR. If the text changes, it parses
     * that text and assigns it back to itself, so the stored value ends equal to what the text
     * shows once the formatted text stops changing.
     */
    var limitAmount: BigDecimal = BigDecimal.ZERO
        set(value) {
            // BigDecimal equality is scale-sensitive, so 1.0 and 1.00 count as different here.
            if (field != value) {
                field = value
                val newText = field.formatBigDecimal(baseDecimals, false, true, false, null, RoundingMode.FLOOR)
                if (limitAmountText != newText) {
                    limitAmountText = newText
                    // All four amount setters fire the same property id 17.
                    notifyPropertyChanged(17)

                    // BigDecimal's constructor throws NumberFormatException on text it can't
                    // parse.
                    limitAmount = BigDecimal(NumberUtils.normalizeNumber(limitAmountText, Locale.getDefault()))
                }
            }
        }

    var marketAmountText = "0"
        private set
    /**
     * Same round trip as limitAmount, with base decimals.
     */
    var marketAmount: BigDecimal = BigDecimal.ZERO
        set(value) {
            if (field != value) {
                field = value
                val newText = field.formatBigDecimal(baseDecimals, false, true, false, null, RoundingMode.FLOOR)
                if (marketAmountText != newText) {
                    marketAmountText = newText
                    notifyPropertyChanged(17)

                    marketAmount = BigDecimal(NumberUtils.normalizeNumber(marketAmountText, Locale.getDefault()))
                }
            }
        }

    var limitTotalText = "0"
        private set
    /**
     * Same round trip as limitAmount, but with quote decimals.
     */
    var limitTotal: BigDecimal = BigDecimal.ZERO
        set(value) {
            if (field != value) {
                field = value
                val newText = field.formatBigDecimal(quoteDecimals, false, true, false, null, RoundingMode.FLOOR)
                if (limitTotalText != newText) {
                    limitTotalText = newText
                    notifyPropertyChanged(17)

                    limitTotal = BigDecimal(NumberUtils.normalizeNumber(limitTotalText, Locale.getDefault()))
                }
            }
        }

    var marketTotalText = "0"
        private set
    /**
     * Same round trip as limitTotal, with quote decimals.
     */
    var marketTotal: BigDecimal = BigDecimal.ZERO
        set(value) {
            if (field != value) {
                field = value
                val newText = field.formatBigDecimal(quoteDecimals, false, true, false, null, RoundingMode.FLOOR)
                if (marketTotalText != newText) {
                    marketTotalText = newText
                    notifyPropertyChanged(17)

                    marketTotal = BigDecimal(NumberUtils.normalizeNumber(marketTotalText, Locale.getDefault()))
                }
            }
        }

    /**
     * Parses the input into totalValue. When the parsed value differs, it writes the formatted
     * value back into this property, which re-enters the setter and fires id 18 again.
     */
    var totalInputText: String = "0"
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(18)

                val newTotal = BigDecimal(NumberUtils.normalizeNumber(totalInputText, Locale.getDefault()))
                if (totalValue != newTotal) {
                    totalValue = newTotal
                    totalInputText = totalValue.formatBigDecimal(quoteDecimals, false, true, false, null, RoundingMode.FLOOR)
                }
            }
        }

    /**
     * Written only by the totalInputText setter.
     */
    var totalValue = BigDecimal.ZERO
        private set

    /**
     * update writes these two only in its margin branch; when that branch is skipped they keep
     * earlier values.
     */
    var stopPrice: BigDecimal = BigDecimal.ZERO
    var stopTotal: BigDecimal = BigDecimal.ZERO

    /**
     * What an order may use: a buy is bounded by the free quote, a sell by the free base. Margin
     * orders use the margin maxima that MarginLimitConsumer stores in stopPrice (base) and
     * stopTotal (quote).
     */
    val exchangeBuyLimit: BigDecimal get() = marketTotal
    val exchangeSellLimit: BigDecimal get() = marketAmount
    val marginBuyLimit: BigDecimal get() = stopTotal
    val marginSellLimit: BigDecimal get() = stopPrice

    /**
     * Fills the amounts from the exchange wallets of the pair's currencies (total, and free for
     * market) and totalInputText from the tradable wallet. With allowShort, margin is the pair's
     * position, and the margin maxima go to stopPrice and stopTotal as MarginLimitConsumer sets
     * them; otherwise margin is ignored.
     */
    fun update(margin: Any, wallets: List<Response.Balances>, allowShort: Boolean) {
        // Non-exchange wallets are skipped. A currency with no exchange wallet keeps its earlier
        // values, and if a currency has several, the last one wins.
        wallets.filter { it.type == WalletType.EXCHANGE }.forEach {
            if (it.currency == pair.base) {
                limitAmount = it.total.toBigDecimal()
                // The free amount is total minus onOrder, e.g. total 5 and onOrder 1.2 give 3.8,
                // with no floor at zero.
                marketAmount = it.total.toBigDecimal().subtract(it.onOrder.toBigDecimal())
            }
            if (it.currency == pair.quote) {
                limitTotal = it.total.toBigDecimal()
                marketTotal = it.total.toBigDecimal().subtract(it.onOrder.toBigDecimal())
            }
        }
        // This must come before the margin branch, which divides totalValue, and this assignment
        // updates totalValue.
        totalInputText = wallets.firstOrNull { it.type == WalletType.TRADABLE }?.usdValue ?: "0"

        if (allowShort && margin is Response.Position) {
            // max clamps at 0, so a position with more on order than its size adds nothing.
            val freeBase = max(margin.baseSize.toDouble() - margin.baseOnOrder.toDouble(), 0.0)
            val freeQuote = max(margin.quoteSize.toDouble() - margin.quoteOnOrder.toDouble(), 0.0)
            // A missing ticker or an unparseable price falls back to 1.0.
            val basePrice = ExchangeDataCache.getTickerItems().firstOrNull { "${it.base}-${it.quote}" == pair.tradingPairId }?.price?.toDoubleOrNull() ?: 1.0
            val quotePrice = ExchangeDataCache.getTickerItems().firstOrNull { "${it.base}-${it.quote}" == pair.quote + "-USDT" }?.price?.toDoubleOrNull() ?: 1.0
            // Example: totalValue 100, basePrice 20 and freeBase 1.5 give 100 / 20 + 1.5 = 6.5.
            stopPrice = BigDecimal((totalValue.toDouble() / basePrice + freeBase).toString())
            stopTotal = BigDecimal((totalValue.toDouble() / quotePrice + freeQuote).toString())
        }
    }

}
