/*
 * Orders TradingPairTicker elements by base A–Z, the same result as TickerSymbolAscComparator
 * gives.
 */
package app.market.ticker

import app.campaign.TradingPairTicker

class TickerSymbolOrderComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as TradingPairTicker).base, (o2 as TradingPairTicker).base)
    }
}
