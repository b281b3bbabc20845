/*
 * Shows ticker rows in a RecyclerView backed by its own mutable list. replaceAll swaps in a whole
 * new list and redraws everything. updateItem replaces one row by tradingPairId and, when the
 * price changed, sends a "price" payload so only that row rebinds and animates its price color.
 */
package app.enummap.sort

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.animateTextColor
import app.databinding.TickerItemBinding as ListItemTickerBinding
import com.beldarex.model.TickerItem

class TickerAdapter(private val tickerItems: MutableList<TickerItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemTickerBinding.inflate(inflater, parent, false)
        return TickerItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TickerItemViewHolder).bind(tickerItems[position])
    }

    override fun getItemCount(): Int {
        return tickerItems.size
    }

    /**
     * Only the first payload is read. An empty list means a full bind, and a payload other than
     * "price" leaves the row unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder as TickerItemViewHolder).apply {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                val payload = payloads.first() as String
                val changedItem = tickerItems[position]
                when (payload) {
                    "price" -> {
                        bind(changedItem)
                        binding.priceText.animateTextColor(changedItem.getColorRes())
                    }
                }
            }
        }
    }

    fun replaceAll(tickerItems: List<TickerItem>) {
        this.tickerItems.apply {
            clear()
            addAll(tickerItems)
        }

        notifyDataSetChanged()
    }

    fun updateItem(newTickerItem: TickerItem) {
        // Updates for pairs not in the current list are dropped.
        val indexOfItem = tickerItems.indexOfFirst { it.tradingPairId == newTickerItem.tradingPairId }

        if (indexOfItem < 0) {
            return
        }

        // Both branches store the new item; only the notify payload differs.
        if (tickerItems[indexOfItem].price != newTickerItem.price) {
            tickerItems[indexOfItem] = newTickerItem
            notifyItemRangeChanged(indexOfItem, 1, "price")
        } else {
            tickerItems[indexOfItem] = newTickerItem
            notifyItemRangeChanged(indexOfItem, 1)
        }
    }

    class TickerItemViewHolder(val binding: ListItemTickerBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * executePendingBindings applies the new item now instead of on the next frame, so the
         * view matches it before the price animation starts.
         */
        fun bind(item: TickerItem) {
            binding.item = item
            binding.executePendingBindings()
        }
    }
}
