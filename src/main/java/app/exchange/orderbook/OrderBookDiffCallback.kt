/*
 * Compares old and new book rows for DiffUtil: rows count as the same entry when their prices
 * match and as unchanged when the items are equal, and a changed row gets a Bundle holding only
 * the fields that differ.
 */
package app.exchange.orderbook

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.beldarex.features.exchange.book.BookItem

class OrderBookDiffCallback(
    val oldItems: List<BookItem>,
    val newItems: List<BookItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Price is the identity key, so a level whose amount changes is updated in place rather
        // than removed and inserted again.
        return oldItems[oldItemPosition].price == newItems[newItemPosition].price
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val newItem = newItems[newItemPosition]
        val oldItem = oldItems[oldItemPosition]

        return Bundle().apply {
            if (newItem.price != oldItem.price) {
                putDouble("price", newItem.price)
            }
            if (newItem.amount != oldItem.amount) {
                putDouble("amount", newItem.amount)
            }
            if (newItem.accumAmount != oldItem.accumAmount) {
                putDouble("accum_amount", newItem.accumAmount)
            }
            if (newItem.hasMyOrder != oldItem.hasMyOrder) {
                putBoolean("has_order", newItem.hasMyOrder)
            }
        }.let {
            // Returning null when nothing differs sends the adapter an empty payload list, which
            // triggers a full rebind of the row.
            if (it.isEmpty) {
                null
            } else {
                it
            }
        }


    }

}
