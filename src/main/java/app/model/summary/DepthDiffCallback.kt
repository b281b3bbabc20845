/*
 * Compares two order book snapshots for DiffUtil: rows match by price, contents by OrderBookItem
 * equality, and a changed row gets a Bundle holding the new value under each of price, amount and
 * total that differ.
 */
package app.model.summary

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.beldarex.model.OrderBookItem

class DepthDiffCallback(private val oldItems: List<OrderBookItem>, private val newItems: List<OrderBookItem>)
    : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A row whose price changes counts as one row removed and another inserted, not as a
        // change.
        return oldItems[oldItemPosition].price == newItems[newItemPosition].price
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val newItem = newItems[newItemPosition]
        val oldItem = oldItems[oldItemPosition]
        val diff = Bundle()
        if (newItem.price != oldItem.price) {
            diff.putSerializable("price", newItem.price)
        }
        if (newItem.amount != oldItem.amount) {
            diff.putSerializable("amount", newItem.amount)
        }
        if (newItem.total != oldItem.total) {
            diff.putSerializable("total", newItem.total)
        }
        // An empty bundle turns into null, which DiffUtil dispatches as a change without payload,
        // so the row gets a full bind.
        return diff.size().takeIf { it != 0 }?.let { diff }
    }
}
