/*
 * Shows funding book rows in a RecyclerView, binding each FundingBookItem through data binding and
 * setting the rate view directly. updateItems diffs the held list against a new one with
 * FundingBookDiffCallback, so changed rows animate instead of the whole list reloading.
 */
package app.funding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import com.beldarex.model.FundingBookItem
import com.beldarex.widget.BiColoredNumberTextView
import app.databinding.ListItemFundingBookBinding

class FundingBookAdapter(
    private var items: List<FundingBookItem>
) : RecyclerView.Adapter<FundingBookViewHolder>() {

    /**
     * The diff is computed before items is replaced and dispatched after, so the adapter already
     * reports the new size when RecyclerView applies the changes.
     */
    fun updateItems(newItems: List<FundingBookItem>) {
        val result = DiffUtil.calculateDiff(FundingBookDiffCallback(this.items, newItems))
        this.items = newItems
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FundingBookViewHolder {
        val binding =
            ListItemFundingBookBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return FundingBookViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FundingBookViewHolder, data: Int) {
        val item = items[data]
        holder.binding.setItem(item)
        holder.binding.executePendingBindings()
        holder.itemView.findViewById<BiColoredNumberTextView>(R.id.rate).setTwoToneText(item.rate)
    }
}
