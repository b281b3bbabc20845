/*
 * Lists currencies for selection in a RecyclerView, with search support. allCurrencies stays fixed
 * while CoinFilter replaces filteredList, which drives both the item count and binding. Each row
 * shows "code (name)" in a color that marks the selected currency and blacklisted ones.
 * onCreateViewHolder stores the parent context that binding needs to look up colors.
 */
package app.enummap.message

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import com.beldarex.model.Response

class CoinListAdapter(

        val allCurrencies: List<Response.Currencies>,
        private val selectedCurrency: String?,
        private val blackList: Array<String>

) : RecyclerView.Adapter<CoinListAdapter.ViewHolder>(), Filterable {

    // for list filtering
    var filteredList: MutableList<Response.Currencies> = allCurrencies.toMutableList()

    /**
     * Returns a new [CoinFilter] for this adapter.
     */
    override fun getFilter(): Filter {

        return CoinFilter(this)
    }

    /**
     * Counts only the rows that pass the current filter.
     */
    override fun getItemCount() = filteredList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        filteredList[position].run {

            // Compared by code; a null selectedCurrency matches no row.
            val isSelected = filteredList[position].currency == selectedCurrency
            val isInBlackList = blackList.contains(currency)

            // Selection wins over blacklisting: a selected coin that is also blacklisted is teal,
            // not gray. All other coins are white.
            holder.nameView.setTextColor(ContextCompat.getColor(
                    context,
                    when {
                        isSelected -> R.color.cobinTeal
                        isInBlackList -> R.color.amountGray
                        else -> android.R.color.white
                    }
            ))

            // The text reads code, then name in parentheses, e.g. "BTC (Bitcoin)".
            holder.nameView.text = "$currency ($name)"
        }
    }

    /**
     * Assigned on each create and used while binding to look up colors.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        context = parent.context

        return ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)).apply {
            TypedValue().let {
                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)
                itemView.setBackgroundResource(it.resourceId)
            }
        }
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val nameView: TextView = itemView.findViewById(android.R.id.text1)
    }

}
