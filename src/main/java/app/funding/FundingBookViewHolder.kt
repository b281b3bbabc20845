package app.funding

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemFundingbookBinding

/**
 * Keeps the book row binding. Its root is the item view.
 */
class FundingBookViewHolder(val binding: ListItemFundingbookBinding) :
    RecyclerView.ViewHolder(binding.root)
