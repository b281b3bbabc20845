/*
 * Wraps one order row's binding; its root becomes the item view.
 */
package app.funding.loan

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoanOrderItemBinding

class OrderViewHolder(val binding: LoanOrderItemBinding) : RecyclerView.ViewHolder(binding.root)
