/*
 * RecyclerView adapter that shows a list of TradeItem rows through data binding. It creates a
 * TradeViewHolder per row and binds the trade's fields, then sets the side view from the trade
 * amount. trades is a public var that callers replace; the adapter reads it at each count and
 * bind.
 */
package app.trade.orderbook

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemTradeBinding
import com.beldarex.model.TradeItem

class TradeListAdapter(var trades: List<TradeItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int {
    return trades.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Only holders from onCreateViewHolder reach this method, so the cast holds.
    val context = holder as TradeViewHolder
    val trade = trades[position]
    context.binding.setTradeItem(trade)
    // Pending bindings run first so the side view is set after the bound values.
    context.binding.executePendingBindings()
    // Uses a base scale of 8 when the pair gives none.
    context.binding.sideView.setValue(trade.amount, trade.tradingPair.minBaseUnitScale() ?: 8)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = ListItemTradeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return TradeViewHolder(binding)
  }
}
