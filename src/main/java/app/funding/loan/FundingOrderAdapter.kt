/*
 * RecyclerView adapter that shows funding orders in data-bound rows and forwards row clicks to the
 * onItemClick lambda given by its owner. updateItems replaces the whole list, and
 * notifyDataSetChanged then rebinds every row.
 */
package app.funding.loan

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding.LoanOrderItemBinding

import com.beldarex.model.Response.FundingOrder

import java.util.Date

class FundingOrderAdapter(
    val onItemClick: (FundingOrder) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Other classes also assign this directly and send finer notify calls themselves.
     */
    var items = emptyList<FundingOrder>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LoanOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as OrderViewHolder
        // getOrNull skips binding when the position lies outside items.
        items.getOrNull(position)?.let {
            holder.binding.run {
                setFundingOrder(it)
                setDate(Date(it.timestamp))
                // Binds at once so the row shows current values before layout.
                executePendingBindings()
                root.setOnClickListener(OrderClickListener(this@FundingOrderAdapter, holder, it))
            }
        }
    }

    fun updateItems(newItems: List<FundingOrder>) {
        this.items = newItems
        notifyDataSetChanged()
    }

}
