/*
 * Observes funding book lists and pushes each new list into one RecyclerView: case 0 ask_book,
 * case 1 bid_book. It swaps the adapter's items between saving and restoring the layout manager
 * state, then stops the swipe refresh indicator if it is running. Any other index throws
 * NullPointerException.
 */
package unnamed

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.funding.FundingBookAdapter
import app.funding.FundingBookFragment
import com.beldarex.exchange.R
import com.beldarex.model.FundingBookItem

class OrderBookObserver(val caseIndex: Int, val holder: FundingBookFragment) : Observer<List<FundingBookItem>> {

    override fun onChanged(orders: List<FundingBookItem>) {
        val id = when (caseIndex) {
            0 -> R.id.ask_book
            1 -> R.id.bid_book
            else -> throw NullPointerException()
        }

        val listofOrders = orders
        // Keep the scroll position while the book items are replaced
        holder.view?.findViewById<RecyclerView>(id)?.apply {
            val state = layoutManager?.onSaveInstanceState()
            (adapter as FundingBookAdapter).updateItems(listofOrders.toList())
            layoutManager?.onRestoreInstanceState(state)
        }

        // Unlike the book lookup, which is skipped when view is null, these !! calls throw if the
        // view or refresh_layout is missing.
        if (holder.view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)!!.isRefreshing) {
            holder.view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)!!.isRefreshing = false
        }
    }
}
