/*
 * Number formatting and parsing helpers, plus small accessors for the last trading pair and for
 * Lokalise-wrapped strings. normalizeNumber turns locale-formatted text into a plain decimal
 * string. parseRoundedDouble builds on it and rounds to as many digits as the input shows after
 * its separator.
 */
package app.main

import co.lokalise.android.sdk.core.LokaliseContextWrapper
import com.beldarex.BeldarexApp
import com.beldarex.model.TradingPair
import app.common.roundToDigits
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import unnamed.DecimalPatternProvider

object NumberUtils {
    /**
     * Uses fixed '.' and ',' symbols whatever the device locale. Because at least one fraction
     * digit is required and the separator is always shown, 5 formats as "5.0" and 1234.5 as
     * "1,234.5".
     */
    val usFormat = (NumberFormat.getInstance(Locale.US) as DecimalFormat).apply {
        decimalFormatSymbols = DecimalFormatSymbols().apply {
            decimalSeparator = '.'
            groupingSeparator = ','
        }
        groupingSize = 3
        maximumFractionDigits = Int.MAX_VALUE
        maximumIntegerDigits = Int.MAX_VALUE
        minimumFractionDigits = 1
        isDecimalSeparatorAlwaysShown = true
        roundingMode = RoundingMode.HALF_UP
    }
    /**
     * Same settings, but with the device locale's own symbols.
     */
    var localFormat = (NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat).apply {
        groupingSize = 3
        maximumFractionDigits = Int.MAX_VALUE
        maximumIntegerDigits = Int.MAX_VALUE
        minimumFractionDigits = 1
        isDecimalSeparatorAlwaysShown = true
        roundingMode = RoundingMode.HALF_UP
    }

    fun createTradingPair() = TradingPair.Builder(PreferenceStore.getInstance().lastTradingPair).build()

    fun getLocalizedString(resId: Int) = LokaliseContextWrapper.wrap(BeldarexApp.getInstance().applicationContext).getString(resId)

    /**
     * Parsing to BigDecimal keeps every digit; unparseable input, such as an empty string, returns
     * "0".
     */
    fun normalizeNumber(str: String, locale: Locale = Locale.getDefault()) = try {
        val localFormat = NumberFormat.getInstance(locale) as DecimalFormat
        localFormat.isParseBigDecimal = true
        localFormat.isDecimalSeparatorAlwaysShown = true
        val normalized = localFormat.parse(str).toString()
        BigDecimal(normalized).toPlainString()
    } catch (e: ParseException) {
        "0"
    }

    fun parseRoundedDouble(str: String, locale: Locale = Locale.getDefault()): Double {
        val parsedStr = normalizeNumber(str, locale)
        val lastPointIndex = (NumberFormat.getInstance(locale) as DecimalFormat).apply {
            isParseBigDecimal = true
            isDecimalSeparatorAlwaysShown = true
        }.let {
            // Looks for the locale's decimal separator in the raw input, not in the normalized
            // string.
            str.indexOfLast { c -> c == it.decimalFormatSymbols.decimalSeparator }
        }
        // A separator that is missing or last ("5.") takes the 0-digit branch.
        return if (lastPointIndex >= 0 && lastPointIndex < str.length - 1) {
            // In the US locale, "1,234.567" has its point at index 5 of 9 characters, so 3 digits
            // are passed to roundToDigits.
            val fractionDigits = str.length - lastPointIndex - 1
            parsedStr.toDouble().roundToDigits(fractionDigits)
        } else {
            parsedStr.toDouble().roundToDigits(0)
        }
    }

    val primaryStringFlow: () -> String = DecimalPatternProvider.SECOND

    val secondaryStringFlow: () -> String = DecimalPatternProvider.FIRST
}
