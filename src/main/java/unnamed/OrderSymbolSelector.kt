/*
 * Returns the symbol of a PrivaLinItem's privaLin for index 0, 1 or 2, so all three companion
 * instances behave alike. Other indexes throw NullPointerException.
 */
package unnamed

import funding.loan.ui.PrivaLinItem

class OrderSymbolSelector(val caseIndex: Int) : (PrivaLinItem) -> Any {

    override fun invoke(privaLinItem: PrivaLinItem): Any {
        return when (caseIndex) {
            0, 1, 2 -> privaLinItem.privaLin.symbol
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val FIRST = OrderSymbolSelector(0)

        @JvmField
        val SECOND = OrderSymbolSelector(1)

        @JvmField
        val THIRD = OrderSymbolSelector(2)
    }
}
