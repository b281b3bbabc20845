/*
 * Picks a negated value from a PrivaLinItem: its size, its last24h converted to Double, or its
 * price. An ascending sort on the result therefore orders items from largest to smallest; for
 * sizes 3 and 5 the keys are -3 and -5, so 5 comes first.
 */
package unnamed

import funding.loan.ui.PrivaLinItem
import kotlin.jvm.internal.Lambda

class NegatedValueSelector(private val state: Int) : Lambda<Comparable<*>>(1), (PrivaLinItem) -> Comparable<*> {

    override fun invoke(it: PrivaLinItem): Comparable<*> {
        return when (state) {
            0 -> -it.size()
            1 -> -it.privaLin.last24h.toDouble()
            2 -> -it.price()
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val negatedSize = NegatedValueSelector(0)
        @JvmField
        val negatedLast24h = NegatedValueSelector(1)
        @JvmField
        val negatedPrice = NegatedValueSelector(2)
    }
}
