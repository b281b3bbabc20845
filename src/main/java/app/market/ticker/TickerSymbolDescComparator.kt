/*
 * Orders TradingPairTicker elements by base Z–A by swapping the operands, and other types throw
 * ClassCastException.
 */
package app.market.ticker

import app.campaign.TradingPairTicker

class TickerSymbolDescComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as TradingPairTicker).base, (o1 as TradingPairTicker).base)
    }
}
