/*
 * Gives the same three PrivaLinItem values as LoanSelector, in the same id order, but negated.
 * Sorting ascending by it gives a descending order. For example, volumes 3 and 7 become -3 and -7,
 * so 7 comes first.
 */
package unnamed

import app.main.NumberUtils
import funding.loan.ui.PrivaLinItem
import kotlin.jvm.internal.Lambda

class NegatedLoanSelector(val `$id`: Int) : Lambda<Double>(1), (PrivaLinItem) -> Double {
    companion object {
        @JvmField
        val instanceKind0 = NegatedLoanSelector(0)
        @JvmField
        val instanceKind1 = NegatedLoanSelector(1)
        @JvmField
        val instanceKind2 = NegatedLoanSelector(2)
    }

    override fun invoke(privaLinItem: PrivaLinItem): Double {
        when (this.`$id`) {
            0 -> {
                // The text is parsed first and the sign flips after, so the parsing rules match
                // LoanSelector id 0.
                return -NumberUtils.parseRoundedDouble(privaLinItem.last24hText)
            }
            1 -> {
                return -privaLinItem.getChangeRatio()
            }
            2 -> {
                return -privaLinItem.volumeValue
            }
            else -> throw NullPointerException()
        }
    }
}
