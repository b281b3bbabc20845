/*
 * Wraps one loan row's binding; its root becomes the item view.
 */
package app.funding.loan

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemLoanBinding

class LoanViewHolder(val binding: ListItemLoanBinding) :
    RecyclerView.ViewHolder(binding.root)
