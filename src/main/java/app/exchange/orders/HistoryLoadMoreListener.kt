package app.exchange.orders

import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import com.beldarex.features.exchange.order.OrdersActivity
import com.beldarex.features.trade.record.OrderHistoryAdapter

/**
 * Pages the history list of OrdersActivity, reading and updating the page fields that activity
 * holds.
 */
class HistoryLoadMoreListener(private val activity: OrdersActivity)
    : OrderHistoryAdapter.OnLoadMoreListener {
    override fun onLoadMore() {
        // A fetch happens only when historyPage is below lastHistoryPage. For example, 2 and 3
        // fetches page 3. Otherwise the adapter's load-more flag is cleared while the history tab
        // shows.
        activity.let {
            // 1. depend on `lastOpen(History)Page' to verify that we have more page to fetch,
            //    since it will always be updated after successful response
            // 2. depend on `(open|history)Page' to not duplicate call requests, since it will
            //    be updated in this very call, before request
            it.historyPage?.let { hPage ->
                if (hPage < (it.lastHistoryPage ?: hPage)) {
                    it.historyPage = it.historyPage!! + 1
                    it.fetchHistoryOrders(it.historyPage)
                    return
                }
            }

            if (it.currentStatusIndex() == 1) {
                it.findViewById<RecyclerView>(R.id.order_list).let(RecyclerView::getAdapter)
                        .let { it as OrderHistoryAdapter }
                        .let { it.loadMoreRequested = false }
            }
        }
    }
}
