/*
 * Orders items A-to-Z by base, casting each argument to TickerItem.
 */
package app.enummap.sort

import com.beldarex.model.TickerItem

internal class AscendingBaseComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues((a as TickerItem).base, (b as TickerItem).base)
}
