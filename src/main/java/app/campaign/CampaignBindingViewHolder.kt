/*
 * Holds a ticker item binding and uses its root view as the row view.
 */
package app.campaign

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TickerItemBinding

class CampaignBindingViewHolder(val binding: TickerItemBinding) :
    RecyclerView.ViewHolder(binding.root)
