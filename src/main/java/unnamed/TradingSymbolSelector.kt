/*
 * Returns the symbol of a PrivaLinItem's privaLin for each companion instance. An index outside 0
 * to 2 throws NullPointerException.
 */
package unnamed

import funding.loan.ui.PrivaLinItem

class TradingSymbolSelector(val caseIndex: Int) : (PrivaLinItem) -> Any {

    override fun invoke(privaLinItem: PrivaLinItem): Any {
        return when (caseIndex) {
            // Every case reads privaLin.symbol, so FIRST, SECOND and THIRD give identical
            // results.
            0, 1, 2 -> privaLinItem.privaLin.symbol
            else -> throw NullPointerException()
        }
    }

    /**
     * caseIndex is fixed at construction, so the throw in invoke can only come from instances
     * built with other indexes.
     */
    companion object {
        @JvmField
        val FIRST = TradingSymbolSelector(0)

        @JvmField
        val SECOND = TradingSymbolSelector(1)

        @JvmField
        val THIRD = TradingSymbolSelector(2)
    }
}
