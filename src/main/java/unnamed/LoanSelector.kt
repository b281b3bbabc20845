/*
 * Turns a PrivaLinItem into a Double for numeric ordering. Id 0 gives the parsed last24hText, id 1
 * the change ratio and id 2 the volume value. NegatedLoanSelector uses the same id order with the
 * sign flipped.
 */
package unnamed

import app.main.NumberUtils
import funding.loan.ui.PrivaLinItem
import kotlin.jvm.internal.Lambda

class LoanSelector(val `$id`: Int) : Lambda<Double>(1), (PrivaLinItem) -> Double {
    companion object {
        @JvmField
        val instanceKind0 = LoanSelector(0)
        @JvmField
        val instanceKind1 = LoanSelector(1)
        @JvmField
        val instanceKind2 = LoanSelector(2)
    }

    override fun invoke(privaLinItem: PrivaLinItem): Double {
        when (this.`$id`) {
            0 -> {
                // This value is parsed from display text with NumberUtils.parseRoundedDouble. Ids
                // 1 and 2 read numeric values directly.
                return NumberUtils.parseRoundedDouble(privaLinItem.last24hText)
            }
            1 -> {
                return privaLinItem.getChangeRatio()
            }
            2 -> {
                return privaLinItem.volumeValue
            }
            else -> throw NullPointerException()
        }
    }
}
