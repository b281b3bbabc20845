/*
 * Row holder keeping a funding history item's binding for the loan list.
 */
package app.funding

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FundingHistoryItemBindingBase

class FundingLoanViewHolder(val binding: FundingHistoryItemBindingBase) :
    RecyclerView.ViewHolder(binding.root)
