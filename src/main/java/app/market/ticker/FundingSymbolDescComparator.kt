/*
 * Orders PrivaLinItem elements by symbol Z–A by swapping the operands, and any other element type
 * throws ClassCastException.
 */
package app.market.ticker

import funding.loan.ui.PrivaLinItem

class FundingSymbolDescComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as PrivaLinItem).privaLin.symbol, (o1 as PrivaLinItem).privaLin.symbol)
    }
}
