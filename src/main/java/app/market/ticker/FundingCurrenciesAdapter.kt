/*
 * Shows PrivaLinItem rows in the ticker row layout. It keeps two lists: `items` is the full list
 * that sorting reorders, and `filteredItems` is what counting and binding read. Sorting replaces
 * only `items`, so a new order appears on screen only after the filter runs again or updateItems
 * is called, because those are the only places that copy `items` into `filteredItems`. A click on
 * a row goes through FundingItemClickListener to the holder's FundingCurrenciesClickListener with
 * the bound item.
 */
package app.market.ticker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.formatDoubleWithDigits
import app.common.formatPercent
import com.beldarex.exchange.R
import com.beldarex.model.SortFields
import funding.loan.ui.PrivaLinItem
import org.jetbrains.anko.textColor

class FundingCurrenciesAdapter(
    var items: List<PrivaLinItem>,
    private val listener: FundingCurrenciesClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable, Sortable {

    /**
     * Starts as a copy of all items, and FundingCurrenciesFilter.publishResults replaces it with
     * the matches for the current query.
     */
    var filteredItems: MutableList<PrivaLinItem> = items.toMutableList()

    /**
     * Set by each sort call, so it tells which direction was applied last.
     */
    override var descending = false
    private var sortField = SortFields.NAME

    /**
     * Update the items and notify data set changed
     * @param newPairItemList The new list of items
     */
    fun updateItems(newPairItemList: List<PrivaLinItem>) {
        // The filtered list is reset to the whole new list, so an active search query no longer
        // applies until the filter runs again.
        items = newPairItemList
        filteredItems = newPairItemList.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Every key except NAME is negated so that larger values come first, and ties fall back to
     * symbol A–Z; for example, last24h values 5 and 2 give keys -5 and -2, so 5 is listed first.
     */
    override fun sortDescending(field: SortFields) {
        descending = true
        sortField = field
        items = when (field) {
            SortFields.NAME -> {
                // NAME uses the comparator that swaps its operands, giving symbol Z–A with no
                // secondary key.
                items.sortedWith(
                    FundingSymbolDescComparator()
                )
            }
            SortFields.PRICE -> {
                items.sortedWith(
                    compareBy<PrivaLinItem>({ -it.privaLin.last24h.toDouble() }, { it.privaLin.symbol })
                )
            }
            SortFields.CHANGE -> {
                items.sortedWith(
                    compareBy<PrivaLinItem>({ -it.getChangeRatio() }, { it.privaLin.symbol })
                )
            }
            SortFields.VOLUME -> {
                items.sortedWith(
                    compareBy<PrivaLinItem>({ -it.volumeValue.toDouble() }, { it.privaLin.symbol })
                )
            }
        }
    }

    /**
     * Same keys as sortDescending without the negation, so smaller values come first and ties
     * still go by symbol A–Z.
     */
    override fun sortAscending(field: SortFields) {
        descending = false
        sortField = field
        items = when (field) {
            SortFields.NAME -> {
                items.sortedWith(
                    FundingSymbolAscComparator()
                )
            }
            SortFields.PRICE -> {
                items.sortedWith(
                    compareBy<PrivaLinItem>({ it.privaLin.last24h.toDouble() }, { it.privaLin.symbol })
                )
            }
            SortFields.CHANGE -> {
                items.sortedWith(
                    compareBy<PrivaLinItem>({ it.getChangeRatio() }, { it.privaLin.symbol })
                )
            }
            SortFields.VOLUME -> {
                items.sortedWith(
                    compareBy<PrivaLinItem>({ it.volumeValue.toDouble() }, { it.privaLin.symbol })
                )
            }
        }
    }

    /**
     * Each call builds a new filter bound to this adapter, so it always reads the adapter's
     * current `items`.
     */
    override fun getFilter(): Filter = FundingCurrenciesFilter(
        this
    )

    /**
     * The count follows the filtered list, so it matches the rows onBindViewHolder can index.
     */
    override fun getItemCount(): Int = filteredItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FundingCurrenciesHolder).let {
            val item = filteredItems[position]
            with(it.view) {
                // The listener is built again on every bind and captures this position's item, so
                // a recycled row reports the item it shows now.
                setOnClickListener(FundingItemClickListener(it, item))
                val color = item.getChangeColor(context)
                findViewById<TextView>(R.id.price_variation).apply {
                    text = "${item.getChangeRatio().formatPercent()}"
                    textColor = color
                }
                findViewById<TextView>(R.id.base_id).text = item.privaLin.symbol
                // The quote and USD fields of the row layout are cleared because these items fill
                // neither of them.
                findViewById<TextView>(R.id.quote_id).text = ""
                findViewById<TextView>(R.id.price).text = item.last24hText
                findViewById<TextView>(R.id.price_usd).apply {
                    text = ""
                }
                // Builds the label, a space, then the volume with 2 digits, for example "<label>
                // 1234.50".
                findViewById<TextView>(R.id.volume).text = StringBuilder()
                    .append(context.getString(R.string.exchange_quote_summary_abbr_volume_24hr))
                    .append(' ')
                    .append("${item.volumeValue.formatDoubleWithDigits(2)}")
                    .toString()
                // The favorite and margin icons are always hidden for these rows.
                findViewById<ImageView>(R.id.favorite).visibility = View.GONE
                findViewById<ImageView>(R.id.margin).visibility = View.GONE
            }
            it.view.setOnTouchListener(FundingButtonTouchListener(it.view))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return FundingCurrenciesHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_pair_ticker, parent, false),
            listener = listener
        )
    }

    /**
     * Holds the listener so that FundingItemClickListener can reach the callback through the
     * holder.
     */
    class FundingCurrenciesHolder(
        val view: View,
        val listener: FundingCurrenciesClickListener
    ) : RecyclerView.ViewHolder(view)

    interface FundingCurrenciesClickListener {

        fun onItemClick(item: PrivaLinItem)
    }
}
