/*
 * On a swipe, refreshes only what the current view type shows: the book for BOOK and the trades
 * for HISTORY.
 */
package app.trade.orderbook

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.beldarex.features.trade.book.OrderBookFragment
import com.beldarex.features.trade.book.OrderBookFragment.ViewType

class SwipeRefreshListener(private val fragment: OrderBookFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // viewType.value can be null; in that case it falls to the empty branch and nothing is
        // refreshed.
        when (fragment.orderBookViewModel.viewType.value) {
            ViewType.BOOK -> {
                fragment.orderBookViewModel.refresh()
            }
            ViewType.HISTORY -> {
                fragment.orderBookViewModel.refreshTrades()
            }
            else -> {
            }
        }
    }
}
