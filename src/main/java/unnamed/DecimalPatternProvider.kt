package unnamed

import app.main.NumberUtils

class DecimalPatternProvider(val caseIndex: Int) : Function0<String> {

    override fun invoke(): String {
        return when (caseIndex) {
            // Separators are read from localeFormatter on each call; with '.' decimal and ','
            // grouping, case 0 gives "00.00%" and case 1 "000,000.00".
            0 -> "00" + NumberUtils.localeFormatter.decimalFormatSymbols.decimalSeparator + "00%"
            1 -> "000" + NumberUtils.localeFormatter.decimalFormatSymbols.groupingSeparator + "000" + NumberUtils.localeFormatter.decimalFormatSymbols.decimalSeparator + "00"
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val FIRST = DecimalPatternProvider(0)

        @JvmField
        val SECOND = DecimalPatternProvider(1)
    }
}
