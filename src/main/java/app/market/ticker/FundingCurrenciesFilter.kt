/*
 * Narrows the adapter's full `items` to those whose symbol contains the query, ignoring case. An
 * empty query keeps every item. Android's Filter runs performFiltering off the main thread and
 * then publishResults on it, which swaps the adapter's `filteredItems` and redraws the list.
 */
package app.market.ticker

import android.widget.Filter
import funding.loan.ui.PrivaLinItem

internal class FundingCurrenciesFilter(
    private val adapter: FundingCurrenciesAdapter
) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // A null constraint becomes the text "null" here, not an empty query.
        val query = constraint.toString()

        val filteredList = if (query.isEmpty()) {
            adapter.items.toMutableList()
        } else {
            adapter.items.asSequence()
                .filter { it.privaLin.symbol.contains(query, true) }
                .toMutableList()
        }

        return FilterResults().also { it.values = filteredList }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        adapter.filteredItems = results?.values as MutableList<PrivaLinItem>
        adapter.notifyDataSetChanged()
    }
}
