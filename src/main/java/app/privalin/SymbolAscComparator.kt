/*
 * Orders items by symbol, A to Z.
 */
package app.privalin

import funding.loan.ui.PrivaLinItem

class SymbolAscComparator : Comparator<PrivaLinItem> {
    override fun compare(p0: PrivaLinItem?, p1: PrivaLinItem?): Int {
        // Null items fail at the non-null assertions.
        return compareValues(p0!!.privaLin.symbol, p1!!.privaLin.symbol)
    }
}
