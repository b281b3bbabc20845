/*
 * RecyclerView adapter for order book rows. setItems diffs the old and new lists with
 * OrderBookDiffCallback and dispatches only the changes. Binding fills each row through data
 * binding and then sets the price again with two-tone styling. Holders come only from
 * onCreateViewHolder, so each one is an OrderBookViewHolder.
 */
package app.trade.orderbook

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderBookItemBinding
import com.beldarex.exchange.R
import com.beldarex.model.OrderBookItem
import com.beldarex.widget.BiColoredNumberTextView

class OrderBookAdapter(private var items: List<OrderBookItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun setItems(newItems: List<OrderBookItem>) {
        // The diff is computed against the old list before items is replaced, so that rows rebound
        // during dispatch read the new list.
        val diffResult = DiffUtil.calculateDiff(OrderBookDiffCallback(this.items, newItems))
        this.items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as OrderBookViewHolder) {
            val orderBookItem = items[position]
            binding.setItem(orderBookItem)
            // Forces the binding to run now instead of on the next frame, so the price view is
            // styled after the bound values are in place.
            binding.executePendingBindings()
            with(binding.root) {
                // The price view is looked up on every bind and its text is set from the same
                // item.
                findViewById<BiColoredNumberTextView>(R.id.price).setTwoToneText(orderBookItem.price)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view itself.
        return OrderBookViewHolder(OrderBookItemBinding.inflate(inflater, parent, false))
    }

}
