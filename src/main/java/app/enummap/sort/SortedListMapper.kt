/*
 * Picks the sort direction inside applySort's Rx chain: an emitted true calls sortDescending and
 * false calls sortAscending, using the list and field given at construction.
 */
package app.enummap.sort

import com.beldarex.model.SortFields
import com.beldarex.model.TickerItem
import io.reactivex.functions.Function

internal class SortedListMapper<T, R>(private val viewModel: SelectorViewModel, private val tickerList: List<TickerItem>?, private val sortField: SortFields) : Function<T, R> {

    override fun apply(value: T): R =
            when (value as Boolean) {
                true -> viewModel.sortDescending(tickerList, sortField)
                false -> viewModel.sortAscending(tickerList, sortField)
            } as R
}
