/*
 * Reads privaLin.symbol from a PrivaLinItem, which gives a nullable String key. Ids 0, 1 and 2
 * behave the same. Only the id check, which throws NullPointerException for other ids, tells them
 * apart.
 */
package unnamed

import funding.loan.ui.PrivaLinItem
import kotlin.jvm.internal.Lambda

class SymbolSelector(val `$id`: Int) : Lambda<String?>(1), (PrivaLinItem) -> String? {
    companion object {
        @JvmField
        val instanceKind0 = SymbolSelector(0)
        @JvmField
        val instanceKind1 = SymbolSelector(1)
        @JvmField
        val instanceKind2 = SymbolSelector(2)
    }

    override fun invoke(privaLinItem: PrivaLinItem): String? {
        when (this.`$id`) {
            0 -> {
                return privaLinItem.privaLin.symbol
            }
            1 -> {
                return privaLinItem.privaLin.symbol
            }
            2 -> {
                return privaLinItem.privaLin.symbol
            }
            else -> throw NullPointerException()
        }
    }
}
