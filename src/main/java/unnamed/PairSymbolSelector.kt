/*
 * Gives the symbol of a PrivaLinItem's nested privaLin. All three ids return the same value. The
 * String? result type lets the symbol be null. Any id outside 0 to 2 throws NullPointerException
 * when called, not when constructed.
 */
package unnamed

import funding.loan.ui.PrivaLinItem
import kotlin.jvm.internal.Lambda

class PairSymbolSelector(val `$id`: Int) : Lambda<String?>(1), (PrivaLinItem) -> String? {
    companion object {
        @JvmField
        val instanceKind0 = PairSymbolSelector(0)
        @JvmField
        val instanceKind1 = PairSymbolSelector(1)
        @JvmField
        val instanceKind2 = PairSymbolSelector(2)
    }

    override fun invoke(lendingTickerListItem: PrivaLinItem): String? {
        when (this.`$id`) {
            0 -> {
                return lendingTickerListItem.privaLin.symbol
            }
            1 -> {
                return lendingTickerListItem.privaLin.symbol
            }
            2 -> {
                return lendingTickerListItem.privaLin.symbol
            }
            else -> throw NullPointerException()
        }
    }
}
