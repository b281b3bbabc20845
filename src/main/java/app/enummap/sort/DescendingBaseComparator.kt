/*
 * Orders items Z-to-A by base, swapping the arguments before compareValues.
 */
package app.enummap.sort

import com.beldarex.model.TickerItem

internal class DescendingBaseComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues((b as TickerItem).base, (a as TickerItem).base)
}
