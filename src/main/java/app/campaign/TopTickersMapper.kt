/*
 * Ignores the tick count and returns at most 20 cached tickers by descending volume. With 35
 * cached, the 20 largest remain.
 */
package app.campaign

import app.main.MarketDataCache
import com.beldarex.model.TickerItem
import io.reactivex.functions.Function

object TopTickersMapper : Function<Long, List<TickerItem>> {
    override fun apply(t: Long): List<TickerItem> {
        return MarketDataCache.copyTickerItems().asSequence().sortedWith(
            VolumeDescendingComparator()
        ).take(20).toList()
    }
}
