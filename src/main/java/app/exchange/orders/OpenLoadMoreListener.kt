package app.exchange.orders

import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import com.beldarex.features.exchange.order.OrdersActivity
import com.beldarex.features.trade.record.OrderHistoryAdapter

/**
 * Pages the open list of OrdersActivity, using the page fields that activity holds.
 */
class OpenLoadMoreListener(private val activity: OrdersActivity)
    : OrderHistoryAdapter.OnLoadMoreListener {
    override fun onLoadMore() {
        // A fetch happens only when openPage is below lastOpenPage. For example, 1 and 2 fetches
        // page 2. Otherwise the adapter's load-more flag is cleared while the open tab shows.
        activity.let {
            // 1. depend on `lastOpen(History)Page' to verify that we have more page to fetch,
            //    since it will always be updated after successful response
            // 2. depend on `(open|history)Page' to not duplicate call requests, since it will
            //    be updated in this very call, before request
            it.openPage?.let { oPage ->
                if (oPage < (it.lastOpenPage ?: oPage)) {
                    it.openPage = it.openPage!! + 1
                    it.fetchOpenOrders(it.openPage)
                    return
                }
            }

            if (it.currentStatusIndex() == 0) {
                it.findViewById<RecyclerView>(R.id.order_list).let(RecyclerView::getAdapter)
                        .let { it as OrderHistoryAdapter }
                        .let { it.loadMoreRequested = false }
            }
        }
    }
}
