/*
 * Orders tickers by volume, largest first, by comparing the second argument's volume against the
 * first's.
 */
package deposit.pager

import com.beldarex.model.TickerItem

class VolumeDescendingComparator<T : Any> : Comparator<T> {

  override fun compare(o1: T, o2: T): Int {
    return compareValues((o2 as TickerItem).getVolume(), (o1 as TickerItem).getVolume())
  }
}
