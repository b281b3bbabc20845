/*
 * Tells DiffUtil how two funding book lists differ: rows are matched by rate and compared in full
 * with equals(). A matched row whose contents changed yields a Bundle holding only the changed
 * fields. FundingBookAdapter builds it in updateItems.
 */
package app.funding

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.beldarex.model.FundingBookItem

class FundingBookDiffCallback(
    private val oldItems: List<FundingBookItem>,
    private val newItems: List<FundingBookItem>
) : DiffUtil.Callback() {

    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize(): Int = oldItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Rows with equal rate count as the same entry, so two rows sharing a rate in one list
        // cannot be told apart.
        return oldItems[oldItemPosition].rate == newItems[newItemPosition].rate
    }

    /*
     * Compared with equals(), not by reference
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // For example, if only amount goes from "1" to "2", the Bundle holds just amount="2";
        // depth is stored as an Int and side by its enum name.
        return Bundle().apply {
            if (newItem.rate != oldItem.rate) {
                putString("rate", newItem.rate)
            }
            if (newItem.amount != oldItem.amount) {
                putString("amount", newItem.amount)
            }
            if (newItem.total != oldItem.total) {
                putString("total", newItem.total)
            }
            if (newItem.period != oldItem.period) {
                putString("period", newItem.period)
            }
            if (newItem.depth != oldItem.depth) {
                putInt("depth", newItem.depth)
            }
            if (newItem.side != oldItem.side) {
                putString("side", newItem.side.name)
            }
        }.takeIf {
            !it.isEmpty
        }
    }
}
