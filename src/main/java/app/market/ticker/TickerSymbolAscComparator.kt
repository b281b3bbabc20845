/*
 * Orders TradingPairTicker elements by base A–Z, and any other element type throws
 * ClassCastException.
 */
package app.market.ticker

import app.campaign.TradingPairTicker

class TickerSymbolAscComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as TradingPairTicker).base, (o2 as TradingPairTicker).base)
    }
}
