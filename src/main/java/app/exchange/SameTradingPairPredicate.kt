/*
 * Rx filter that passes only ticker items whose tradingPairId equals the held item's.
 */
package app.exchange

import com.beldarex.model.TickerItem
import io.reactivex.functions.Predicate

class SameTradingPairPredicate(private val item: TickerItem) :
    Predicate<TickerItem> {
    override fun test(t: TickerItem): Boolean {
        return t.tradingPairId == item.tradingPairId
    }

}
