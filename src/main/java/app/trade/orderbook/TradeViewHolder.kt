/*
 * Holds a trade row's binding so the adapter can rebind it.
 */
package app.trade.orderbook

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemTradeBinding

class TradeViewHolder(val binding: ListItemTradeBinding) : RecyclerView.ViewHolder(binding.root)
