/*
 * Row holder keeping the funding book item's generated binding for FundingBookAdapter.
 */
package app.funding

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemFundingBookBinding

class FundingBookViewHolder(val binding: ListItemFundingBookBinding) :
    RecyclerView.ViewHolder(binding.root)
