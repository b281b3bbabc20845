package deposit.pager

import com.beldarex.model.TickerItem

class VolumeDescendingComparator<in T : Any> : Comparator<T> {

  override fun compare(o1: T, o2: T): Int {
    // The arguments are swapped so higher volume sorts first. Null volumes sort last.
    return compareValues((o2 as TickerItem).volume, (o1 as TickerItem).volume)
  }
}
