/*
 * Binds each TickerItem to a TickerItemBinding row in a RecyclerView, reading from the list it was
 * given at construction.
 */
package deposit.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TickerItemBinding
import com.beldarex.model.TickerItem

/**
 * The list is read live at each bind; CurrencyPageView refills it and calls notifyDataSetChanged.
 */
class TickerAdapter(private val tickerItems: List<TickerItem>)
  :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
    RecyclerView.ViewHolder {
    val itemView = TickerItemBinding.inflate(
      LayoutInflater.from(parent.context), parent, false)
    return TradingPairViewHolder(itemView)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only ever creates TradingPairViewHolder.
    val viewHolder = holder as TradingPairViewHolder
    viewHolder.binding.item = tickerItems[position]
    // Applies the binding now, so the row shows the new item in this layout pass and not a frame
    // later.
    viewHolder.binding.executePendingBindings()
  }

  override fun getItemCount(): Int {
    return tickerItems.size
  }

  inner class TradingPairViewHolder(val binding: TickerItemBinding) : RecyclerView.ViewHolder(
    binding.root)
}
