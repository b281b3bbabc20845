/*
 * Load-more callback for the open-orders tab that advances historyOrdersCursor and loads that page
 * while it is below openOrdersCursor.
 */
package app.enummap.mixed

import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R

class LoadPreviousPageListener(val fragment: OrdersFragment2) : OrderHistoryAdapter.OnLoadMoreListener {

    override fun onLoadMore() {
        with(fragment) {
            // A null openOrdersCursor falls back to the cursor itself, so the check fails; for
            // example, cursor 1 and bound 4 load page 2.
            if (historyOrdersCursor != null &&
                historyOrdersCursor!! <
                (openOrdersCursor ?: historyOrdersCursor!!)) {

                historyOrdersCursor = historyOrdersCursor!!.plus(1)
                loadOpenOrders(historyOrdersCursor)
            } else {
                // The flag is reset only while tab 0 is selected.
                if (getSelectedTab() == 0) {
                    requireView().findViewById<RecyclerView>(R.id.order_list).let {
                        (it.adapter as OrderHistoryAdapter).loadMoreRequested = false
                    }
                }
            }
        }
    }
}
