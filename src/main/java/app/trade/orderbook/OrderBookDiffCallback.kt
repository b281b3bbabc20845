/*
 * DiffUtil callback for order book rows. Two rows are the same item when their price strings
 * match, and they have the same content when the items are equal. For a matched row whose content
 * changed, getChangePayload returns a Bundle that holds only the changed fields under fixed keys.
 */
package app.trade.orderbook

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.beldarex.model.OrderBookItem

class OrderBookDiffCallback(private val oldData: List<OrderBookItem>,
                            private val newData: List<OrderBookItem>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldData.size
    }

    override fun getNewListSize(): Int {
        return newData.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Price is the row identity. For example, if the amount at a level priced "100.5" changes,
        // that row is reported as changed, not as removed and inserted.
        return oldData[oldItemPosition].price == newData[newItemPosition].price
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses OrderBookItem's equals.
        return oldData[oldItemPosition] == newData[newItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldData[oldItemPosition]
        val newItem = newData[newItemPosition]

        val diff = Bundle()

        // DiffUtil asks for a payload only for rows that areItemsTheSame matched, so the prices
        // are already equal here and this key is normally not added.
        if (newItem.price != oldItem.price) {
            diff.putString(PRICE_KEY, newItem.price)
        }

        if (newItem.amount != oldItem.amount) {
            diff.putString(AMOUNT_KEY, newItem.amount)
        }
        if (newItem.total != oldItem.total) {
            diff.putString(TOTAL_KEY, newItem.total)
        }

        if (newItem.depth != oldItem.depth) {
            diff.putInt(DEPTH_KEY, newItem.depth)
        }

        if (newItem.side != oldItem.side) {
            // The side is stored as its name string.
            diff.putString(SIDE_KEY, newItem.side.name)
        }

        // Null when none of the listed fields differ, for example when the items differ only in a
        // property that is not checked here.
        return if (diff.isEmpty) {
            null
        } else diff
    }

    companion object {
        private val PRICE_KEY = "price"
        private val AMOUNT_KEY = "amount"
        private val TOTAL_KEY = "total"
        private val DEPTH_KEY = "depth"
        private val SIDE_KEY = "side"
    }
}
