/*
 * Load-more callback for the history tab that advances the fragment's page counter and loads that
 * page while it is below the bound in openOrdersLatestId.
 */
package app.enummap.mixed

import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R

class LoadNextPageListener(val fragment: OrdersFragment2) : OrderHistoryAdapter.OnLoadMoreListener {

    override fun onLoadMore() {
        with(fragment) {
            // A null bound makes it equal to the counter, so nothing loads; for example, counter 2
            // and bound 5 load page 3.
            if (historyOrdersLatestId != null &&
                historyOrdersLatestId!! <
                (openOrdersLatestId ?: historyOrdersLatestId!!)) {

                historyOrdersLatestId = historyOrdersLatestId!!.plus(1)
                loadHistoryOrders(historyOrdersLatestId)
            } else {
                // The flag is cleared only while tab 1 is selected.
                if (getSelectedTab() == 1) {
                    requireView().findViewById<RecyclerView>(R.id.order_list).let {
                        (it.adapter as OrderHistoryAdapter).loadMoreRequested = false
                    }
                }
            }
        }
    }
}
