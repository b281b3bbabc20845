/*
 * Converts between number text formatted for the default locale and plain decimal strings, using a
 * fresh DecimalFormat for each call. formatText parses display text back into a plain string;
 * formatNumber formats a plain string for display. Both return "0" when the input cannot be read.
 */
package app.ui

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

object NumberFormatUtil {

    /*
     * @param formattedText: formatted value to be parsed
     */
    @JvmStatic
    fun formatText(
        groupingUsed: Boolean,
        displayApprox: Boolean,
        maxDigit: Int,
        formattedText: CharSequence
    ): String {
        val numberFormatter = NumberFormat.getNumberInstance(Locale.getDefault()) as DecimalFormat
        var pattern = numberFormatter.toLocalizedPattern()
        try {
            // With displayApprox, the prefix is part of the pattern, so the parsed text must start
            // with that same prefix.
            pattern = (if (displayApprox) "\u2248 " else "") + pattern;
            numberFormatter.applyLocalizedPattern(pattern)
            (numberFormatter).apply {
                minimumFractionDigits = maxDigit * 2
                isDecimalSeparatorAlwaysShown = true
                isParseBigDecimal = true
            }
            // Parsing yields a BigDecimal, which keeps every digit. In a US locale, "1,234.50"
            // becomes "1234.50". Text that does not start with a number throws ParseException and
            // falls through to "0".
            return BigDecimal(numberFormatter.parse(formattedText.toString()).toString()).toPlainString()
        } catch (e: ParseException) {
            //do nothing
        }

        return "0"
    }

    /*
     * @param number: value to be formatted
     */
    @JvmStatic
    fun formatNumber(
        groupingUsed: Boolean,
        displayAprox: Boolean,
        maxDigit: Int,
        number: String
    ): String {
        val number: BigDecimal? = number.toBigDecimalOrNull()
        val numberFormatter = NumberFormat.getNumberInstance(Locale.getDefault()) as DecimalFormat
        var pattern = numberFormatter.toLocalizedPattern()
        try {
            pattern = (if (displayAprox) "\u2248 " else "") + pattern;
            numberFormatter.applyLocalizedPattern(pattern)
            (numberFormatter).apply {

                // With maxDigit 2, "0.123456" has scale 6, so 2 to 4 fraction digits are shown;
                // "1.5" has scale 1 and keeps only one.
                minimumFractionDigits = Math.min(number?.scale() ?: maxDigit, maxDigit)
                maximumFractionDigits = maxDigit * 2
                isGroupingUsed = groupingUsed
                isParseBigDecimal = true
                // FLOOR rounds toward negative infinity: 0.123456 shows as 0.1234, but -0.123456
                // shows as -0.1235.
                roundingMode = RoundingMode.FLOOR
            }

            // Text that is not a number gives a null BigDecimal and returns "0".
            return number?.let { numberFormatter.format(it) } ?: "0"
        } catch (e: ParseException) {
            //do nothing
        }

        return "0"
    }

}
