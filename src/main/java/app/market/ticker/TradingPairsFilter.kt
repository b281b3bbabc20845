/*
 * Narrows the adapter's full `items` to tickers whose base or baseName contains the query,
 * ignoring case. An empty query keeps every ticker. Android's Filter computes the list off the
 * main thread, and publishResults then swaps the adapter's `filteredItems` on the main thread and
 * redraws, which is how sorts and updates reach the screen.
 */
package app.market.ticker

import android.widget.Filter
import app.campaign.TradingPairTicker

internal class TradingPairsFilter(
    private val adapter: TradingPairsAdapter
) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // A null constraint becomes the text "null" here, not an empty query.
        val query = constraint.toString()

        val filteredList = when {
            query.isEmpty() -> {
                adapter.items.toMutableList()
            }
            else -> {
                adapter.items.asSequence()
                    .filter {
                        // A match in either field is enough, so the query "bit" finds a ticker by
                        // its name even when the base does not contain it.
                        it.base.contains(query, true) ||
                            it.baseName.contains(query, true)
                    }
                    .toMutableList()
            }
        }

        return FilterResults().also { it.values = filteredList }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        adapter.filteredItems = results?.values as MutableList<TradingPairTicker>
        adapter.notifyDataSetChanged()
    }
}
