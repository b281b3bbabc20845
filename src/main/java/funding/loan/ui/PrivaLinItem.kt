/*
 * Wraps a loan ticker with display strings computed once at construction from the currency's
 * cached precision, plus the 24h change ratio and its color.
 */
package funding.loan.ui

import android.content.Context
import androidx.core.content.ContextCompat
import app.main.MarketDataCache
import app.main.NumberUtils
import app.common.formatDecimalWithMode
import app.common.formatPercentString
import app.common.roundToDigits
import com.beldarex.exchange.R
import com.beldarex.model.Response
import java.math.RoundingMode

class PrivaLinItem(var privaLin: Response.PrivaLin) {
  /**
   * Falls back to 2 decimals when the cache has no precision for the symbol.
   */
  val precision: Int = MarketDataCache.getCurrencyPrecision(privaLin.symbol) ?: 2
  val last24hText = privaLin.last24h.formatPercentString(2)
  val high24hText = privaLin.high24h.formatPercentString(2)
  val low24hText = privaLin.low24h.formatPercentString(2)
  val volumeText = (privaLin.volume24h.toBigDecimal().setScale(precision, RoundingMode.HALF_UP).toPlainString() ?: "0.00")
          .formatDecimalWithMode(precision = precision, maxLength = Int.MAX_VALUE)

  fun getChangeRatio(): Double {
    val open = privaLin.open24h.toDouble()
    val last = privaLin.last24h.toDouble()

    // Example: open 2.0 and last 2.1 give 0.05; an open of zero or below yields 0.0 instead of
    // dividing.
    return if (open > 0) {
      ((last - open) / open).roundToDigits(4)
    } else {
      0.0
    }
  }

  /**
   * Parsed back from the rounded text, so it matches the displayed precision.
   */
  val volumeValue get() = NumberUtils.parseRoundedDouble(volumeText)

  fun getChangeColor(context: Context) = getChangeRatio().let {
    when {
      it > 0 -> ContextCompat.getColor(context, R.color.cobinGreen)
      it < 0 -> ContextCompat.getColor(context, R.color.cobinRed)
      else -> ContextCompat.getColor(context, R.color.amountGray)
    }
  }
}
