/*
 * Shows TradingPairTicker rows with price, change, volume and icons, and supplies section letters
 * for the fast-scroll bar. `items` is the full list that sorting and updateItems replace, and
 * `filteredItems` is what counting, binding and section names read. Neither sorting nor
 * updateItems touches `filteredItems`, so a new or reordered list appears on screen only after
 * TradingPairsFilter runs and publishes its results. Clicks go through
 * TradingPairItemClickListener to the holder's TradingPairClickListener.
 */
package app.market.ticker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.campaign.TradingPairTicker
import app.common.animateTextColor
import app.common.formatPercent
import com.beldarex.exchange.R
import com.beldarex.model.SortFields
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView

class TradingPairsAdapter(
    var items: List<TradingPairTicker>,
    private val listener: TradingPairClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable, Sortable, FastScrollRecyclerView.SectionedAdapter {

    /**
     * Replaced only by TradingPairsFilter.publishResults, so it is the list the rows actually
     * show.
     */
    var filteredItems: MutableList<TradingPairTicker> = items.toMutableList()

    /**
     * Set by each sort call, so it tells which direction was applied last.
     */
    override var descending = false

    /**
     * Readable from outside but written only by the sort methods, so it always names the field of
     * the last sort.
     */
    var sortField = SortFields.NAME
        private set

    /**
     * Returns the first letter of the base, so "BTC" gives "B"; a position past the end, or an
     * empty base, gives "".
     */
    override fun getSectionName(position: Int): String {
        return filteredItems.getOrNull(position)?.base
            ?.firstOrNull()?.toString() ?: ""
    }

    /**
     * Update the items and notify data set changed
     * @param newPairItemList The new list of items
     */
    fun updateItems(newPairItemList: List<TradingPairTicker>) {
        // The filtered list is not replaced here, so the rows keep their previous contents until
        // the filter runs again.
        items = newPairItemList
        notifyDataSetChanged()
    }

    /**
     * Each non-name key is negated so that larger values come first, with ties going by base A–Z;
     * for example, prices 3.0 and 7.0 give keys -3 and -7, so 7.0 is listed first.
     */
    override fun sortDescending(field: SortFields) {
        descending = true
        sortField = field
        items = when (field) {
            SortFields.NAME -> {
                // NAME sorts by base Z–A with no secondary key.
                items.sortedWith(
                    TickerSymbolDescComparator()
                )
            }
            SortFields.PRICE -> {
                items
                    .sortedWith(
                        compareBy<TradingPairTicker>(
                            { -it.price.toDouble() },
                            { it.base }
                        )
                    )
            }
            SortFields.CHANGE -> {
                items
                    .sortedWith(compareBy<TradingPairTicker>({ -it.changeRate.toDouble() }, { it.base }))
            }
            SortFields.VOLUME -> {
                items
                    .sortedWith(compareBy<TradingPairTicker>({ -it.volumeValue }, { it.base }))
            }
        }
    }

    /**
     * Same keys as sortDescending without the negation, so smaller values lead and ties still go
     * by base A–Z.
     */
    override fun sortAscending(field: SortFields) {
        descending = false
        sortField = field
        items = when (field) {
            SortFields.NAME -> {
                items.sortedWith(
                    TickerSymbolAscComparator()
                )
            }
            SortFields.PRICE -> {
                items
                    .sortedWith(
                        compareBy<TradingPairTicker>(
                            { it.price.toDouble() },
                            { it.base }
                        )
                    )
            }
            SortFields.CHANGE -> {
                items
                    .sortedWith(compareBy<TradingPairTicker>({ it.changeRate.toDouble() }, { it.base }))
            }
            SortFields.VOLUME -> {
                items
                    .sortedWith(compareBy<TradingPairTicker>({ it.volumeValue }, { it.base }))
            }
        }
    }

    /**
     * Each call creates a filter bound to this adapter, so it always reads the adapter's current
     * `items`.
     */
    override fun getFilter(): Filter = TradingPairsFilter(
        this
    )

    override fun getItemCount(): Int = filteredItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TradingPairHolder).let {
            // Rows are indexed into the filtered list, which matches getItemCount.
            val item = filteredItems[position]
            with(it.view) {
                // Rebuilt on every bind so a recycled row reports the ticker it shows now.
                setOnClickListener(TradingPairItemClickListener(it, item))
                // changeColor is passed to ContextCompat.getColor, so it holds a color resource
                // id, not a color value.
                val color = item.changeColor
                findViewById<TextView>(R.id.price_variation).apply {
                    text = "${item.changeRate.formatPercent()}"
                    setTextColor(ContextCompat.getColor(context, color))
                }
                findViewById<TextView>(R.id.base_id).text = item.base
                findViewById<TextView>(R.id.quote_id).apply {
                    // The leading " / " makes the quote read after the base, for example "BTC /
                    // USDT".
                    text = " / ${item.quote}"
                }
                findViewById<TextView>(R.id.price).text = item.priceText
                findViewById<TextView>(R.id.price_usd).apply {
                    // The first "$" is literal because the second one starts the template, giving
                    // for example "≈ $12.30".
                    text = "\u2248 $${item.valueText}"
                }
                findViewById<TextView>(R.id.price).animateTextColor(color)
                findViewById<TextView>(R.id.volume).text = StringBuilder()
                    .append(context.getString(R.string.exchange_quote_summary_abbr_volume_24hr))
                    .append(" $")
                    .append(item.volumeText)
                    .toString()
                // Both icons' visibility is set on every bind, so a recycled row never keeps the
                // previous item's icons.
                findViewById<ImageView>(R.id.favorite).visibility =
                    if (item.flag) View.VISIBLE else View.GONE
                findViewById<ImageView>(R.id.margin).visibility =
                    if (item.isPinned) View.VISIBLE else View.GONE
            }
            // Adds the green pressed tint to the whole row.
            it.view.setOnTouchListener(PairButtonTouchListener(it.view))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return TradingPairHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_pair_ticker, parent, false),
            listener
        )
    }

    class TradingPairHolder(
        val view: View,
        val listener: TradingPairClickListener
    ) : RecyclerView.ViewHolder(view)

    interface TradingPairClickListener {

        fun onItemClick(item: TradingPairTicker)
    }
}
