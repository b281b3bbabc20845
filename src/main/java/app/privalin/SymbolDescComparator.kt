/*
 * Orders items by symbol, Z to A, by swapping the arguments.
 */
package app.privalin

import funding.loan.ui.PrivaLinItem

class SymbolDescComparator : Comparator<PrivaLinItem> {
    override fun compare(p0: PrivaLinItem?, p1: PrivaLinItem?): Int {
        // Null items fail at the non-null assertions.
        return compareValues(p1!!.privaLin.symbol, p0!!.privaLin.symbol)
    }
}
