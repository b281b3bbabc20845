/*
 * Turns a PrivaLinItem into a Double. Id 0 gives the volume value, id 1 the nested privaLin's
 * last24h and id 2 the change ratio. This order differs from LoanSelector's.
 */
package unnamed

import funding.loan.ui.PrivaLinItem
import kotlin.jvm.internal.Lambda

class LoanValueSelector(val `$id`: Int) : Lambda<Double>(1), (PrivaLinItem) -> Double {
    companion object {
        @JvmField
        val instanceKind0 = LoanValueSelector(0)
        @JvmField
        val instanceKind1 = LoanValueSelector(1)
        @JvmField
        val instanceKind2 = LoanValueSelector(2)
    }

    override fun invoke(privaLinItem: PrivaLinItem): Double {
        when (this.`$id`) {
            0 -> {
                return privaLinItem.volumeValue
            }
            1 -> {
                return privaLinItem.privaLin.last24h.toDouble()
            }
            2 -> {
                return privaLinItem.getChangeRatio()
            }
            else -> throw NullPointerException()
        }
    }
}
