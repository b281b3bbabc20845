/*
 * Applies each new loan history list to the history RecyclerView by diffing it against the
 * adapter's current items, then stops the swipe refresh indicator.
 */
package app.funding

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.beldarex.exchange.R
import com.beldarex.model.FundingLoanItem

class FundingHistoryObserver(
    private val fragment: FundingBookFragment
) : Observer<List<FundingLoanItem>> {

    override fun onChanged(items: List<FundingLoanItem>) {
        fragment.findCachedViewById<RecyclerView>(R.id.history_list)?.apply {
            // The layout manager's state is saved before the update and restored after it, so the
            // scroll position survives rows being inserted or removed.
            val oldState = layoutManager?.onSaveInstanceState()

            // Relies on the FundingLoanAdapter set in onViewCreated.
            val oldAdapter = adapter as FundingLoanAdapter
            // This mutable copy keeps the adapter from sharing the LiveData's list. Items are
            // swapped before dispatch so the adapter reports the new size.
            val newAdapter = items.toMutableList()

            val result =
                DiffUtil.calculateDiff(
                    FundingLoanDiffCallback(
                        oldAdapter.items,
                        newAdapter
                    )
                )
            oldAdapter.items = newAdapter
            result.dispatchUpdatesTo(oldAdapter)

            layoutManager?.onRestoreInstanceState(oldState)
        }

        if (fragment.findCachedViewById<SwipeRefreshLayout>(R.id.refresh_layout)!!.isRefreshing) {
            fragment.findCachedViewById<SwipeRefreshLayout>(R.id.refresh_layout)!!.isRefreshing = false
        }

    }
}
