/*
 * Applies a new trade list to the fragment's trade RecyclerView only while the fragment has an
 * update pending, and ignores the change otherwise. It diffs the adapter's current trades against
 * the new list, swaps the list in, dispatches the changes, restores the saved scroll state, and
 * then stops the swipe refresh spinner.
 */
package app.trade.orderbook

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.beldarex.exchange.R
import com.beldarex.features.trade.book.OrderBookFragment
import com.beldarex.model.TradeItem

class TradesObserver(private val fragment: OrderBookFragment) : Observer<List<TradeItem>> {

    override fun onChanged(items: List<TradeItem>) {
        // LoadingObserver sets updatePending from the view model's loading flag.
        if (fragment.updatePending) {
            with(fragment.requireView()) {
                // Nullable lookup: if the list is not in the layout, only the spinner is handled.
                val recyclerView: RecyclerView? = findViewById(R.id.trade_list)
                recyclerView?.let {
                    // keep the scroll position while the list is updated
                    val mm = it.layoutManager
                    val state = mm?.onSaveInstanceState()
                    val adapter = it.adapter as TradeListAdapter
                    // Copied so the adapter holds its own mutable list, separate from the LiveData
                    // value.
                    val new = items.toMutableList()
                    // Diffed against the old trades before they are replaced on the adapter.
                    val diffResult = DiffUtil.calculateDiff(TradeDiffCallback(adapter.trades, new))
                    adapter.trades = new
                    diffResult.dispatchUpdatesTo(adapter)
                    // Restoring the state saved before dispatch keeps the scroll position that
                    // inserted rows would otherwise shift.
                    it.layoutManager?.onRestoreInstanceState(state)
                }
                val swipeRefresh: SwipeRefreshLayout = findViewById(R.id.refresh_layout)
                // Turns off the spinner that a swipe started, now that new data has arrived.
                if (swipeRefresh.isRefreshing) {
                    findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
                }
            }
        }
    }
}
