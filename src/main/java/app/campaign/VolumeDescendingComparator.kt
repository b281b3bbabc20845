/*
 * Orders tickers by volume, largest first, by swapping the arguments to compareValues.
 */
package app.campaign

import com.beldarex.model.TickerItem

class VolumeDescendingComparator : Comparator<TickerItem> {
    override fun compare(o1: TickerItem, o2: TickerItem): Int {
        return compareValues(o2.getVolume(), o1.getVolume())
    }

}
