/*
 * Tells DiffUtil how two ticker lists differ. Rows count as the same item when their trading pair
 * ids match, and their contents count as the same when the items are equal. A same item with
 * changed contents yields a Bundle that holds only the fields whose values moved.
 */
package app.campaign

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.beldarex.model.TickerItem

class TickerDiffCallback(private val oldMutableList: List<TickerItem>, private val newMutableList: List<TickerItem>) : DiffUtil.Callback() {

    override fun getOldListSize() = oldMutableList.size
    override fun getNewListSize() = newMutableList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A matching pair id keeps the row in place even when its prices changed.
        return oldMutableList[oldItemPosition].tradingPairId == newMutableList[newItemPosition].tradingPairId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldMutableList[oldItemPosition] == newMutableList[newItemPosition]
    }

    /**
     * DiffUtil asks for this only for rows that are the same item but unequal; the payload lets
     * the binder update just the price, volume or quote USD value.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val newItem = newMutableList[newItemPosition]
        val oldItem = oldMutableList[oldItemPosition]

        val diff = Bundle()
        if (newItem.price != oldItem.price) {
            diff.putString("price", newItem.price)
        }
        if (newItem.volume24h != oldItem.volume24h) {
            diff.putString("volume24h", newItem.volume24h)
        }
        if (newItem.quoteUsdValue != oldItem.quoteUsdValue) {
            diff.putString("quoteUsdValue", newItem.quoteUsdValue)
        }

        // When only other fields differ the bundle stays empty and null is returned, so the row
        // gets a full rebind.
        return if (diff.isEmpty) null else diff
    }

}
