/*
 * View holder that keeps the order row's data binding for rebinding.
 */
package app.trade.editorder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderHistoryBinding

class OrderViewHolder(val binding: OrderHistoryBinding) : RecyclerView.ViewHolder(binding.root)
