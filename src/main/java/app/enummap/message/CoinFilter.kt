/*
 * Filters a CoinListAdapter's currencies by search text, matching the code or the name, and swaps
 * the result into the adapter's filteredList before a full refresh.
 */
package app.enummap.message

import android.widget.Filter
import com.beldarex.model.Response

class CoinFilter(

        private val adapter: CoinListAdapter

) : Filter()
{

    override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {

        val result = constraint.toString().run {

            // Empty search text restores a copy of every currency.
            if (this.isEmpty()) {

                adapter.allCurrencies.toMutableList()

            } else {

                adapter.allCurrencies.asSequence().filter {
                    // Case-insensitive substring match on code or name, e.g. "bt" keeps a currency
                    // whose code is "BTC".
                    it.currency.toLowerCase().contains(this, true)
                            || it.name.toLowerCase().contains(this, true)


                }.toMutableList()
            }

        }


        return FilterResults().apply {
            values = result
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {

        adapter.apply {

            filteredList = results?.values as MutableList<Response.Currencies>

            // A full refresh is used because the list is replaced, not edited in place.
            notifyDataSetChanged()
        }
    }
}
