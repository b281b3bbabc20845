/*
 * Tells DiffUtil how two funding loan lists differ: entries are matched by id and compared in full
 * with equals(). A matched entry whose contents changed yields a Bundle of only the changed
 * fields. FundingHistoryObserver runs it on each history update.
 */
package app.funding

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.beldarex.model.FundingLoanItem

class FundingLoanDiffCallback(
    private val oldItems: List<FundingLoanItem>,
    private val newItems: List<FundingLoanItem>
) : DiffUtil.Callback() {

    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize(): Int = oldItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Loans with the same id count as the same entry even if every other field changed.
        return oldItems[oldItemPosition].id == newItems[newItemPosition].id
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

        // For example, if only time changes, the Bundle holds just time; makerSide is stored by
        // enum name under the key "side".
        return Bundle().apply {
            if (newItem.id != oldItem.id) {
                putString("id", newItem.id)
            }
            if (newItem.period != oldItem.period) {
                putString("period", newItem.period)
            }
            if (newItem.time != oldItem.time) {
                putString("time", newItem.time)
            }
            if (newItem.amount != oldItem.amount) {
                putString("amount", newItem.amount)
            }
            if (newItem.rate != oldItem.rate) {
                putString("rate", newItem.rate)
            }
            if (newItem.makerSide != oldItem.makerSide) {
                putString("side", newItem.makerSide.name)
            }
        }.takeIf {
            !it.isEmpty
        }
    }
}
