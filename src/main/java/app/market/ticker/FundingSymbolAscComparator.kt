package app.market.ticker

import funding.loan.ui.PrivaLinItem

class FundingSymbolAscComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // Casts both to PrivaLinItem, so other element types throw ClassCastException; symbol
        // A–Z.
        return compareValues((o1 as PrivaLinItem).privaLin.symbol, (o2 as PrivaLinItem).privaLin.symbol)
    }
}
