/*
 * Row holder that keeps the item binding so the adapter can rebind the row.
 */
package app.trade.orderbook

import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderBookItemBinding

class OrderBookViewHolder(val binding: OrderBookItemBinding) : RecyclerView.ViewHolder(binding.root)
