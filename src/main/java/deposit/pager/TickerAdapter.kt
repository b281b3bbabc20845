package deposit.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemTickerBinding
import com.beldarex.model.TickerItem

/**
 * Keeps the passed list itself, so whoever changes that list must notify the adapter.
 */
class TickerAdapter(private val tickerItems: List<TickerItem>)
  :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
    RecyclerView.ViewHolder {
    val itemView = ListItemTickerBinding.inflate(
      LayoutInflater.from(parent.context), parent, false)
    return TradingPairViewHolder(itemView)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Every holder comes from onCreateViewHolder as a TradingPairViewHolder, so this cast holds.
    val viewHolder = holder as TradingPairViewHolder
    viewHolder.binding.tickerItem = tickerItems[position]
    viewHolder.binding.a()
  }

  override fun getItemCount(): Int {
    return tickerItems.size
  }

  inner class TradingPairViewHolder(val binding: ListItemTickerBinding) : RecyclerView.ViewHolder(
    binding.root)
}
