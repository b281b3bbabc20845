package unnamed

import app.main.NumberUtils

class DecimalPatternProvider(val caseIndex: Int) : Function0<String> {

    override fun invoke(): String {
        return when (caseIndex) {
            // Separators are read from localFormat on each call; with '.' decimal and ','
            // grouping, case 0 gives "00.00%" and case 1 "000,000.00".
            0 -> "00" + NumberUtils.localFormat.decimalFormatSymbols.decimalSeparator + "00%"
            1 -> "000" + NumberUtils.localFormat.decimalFormatSymbols.groupingSeparator + "000" + NumberUtils.localFormat.decimalFormatSymbols.decimalSeparator + "00"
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
