package app.trade.orderbook

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemOrderBookBinding

/**
 * Exposes the binding so onBindViewHolder can set the item on it.
 */
class OrderBookViewHolder(val binding: ListItemOrderBookBinding) : RecyclerView.ViewHolder(binding.root)
