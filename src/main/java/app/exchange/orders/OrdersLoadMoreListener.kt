/*
 * Called when the list asks for more rows; fetches the next order-history page if there is one.
 */
package app.exchange.orders

import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import app.enummap.mixed.OrderHistoryAdapter

class OrdersLoadMoreListener(private val fragment: OrderListFragment) :
    OrderHistoryAdapter.OnLoadMoreListener {
    override fun onLoadMore() {
        // Advances only while historyPage is below lastHistoryPage. If lastHistoryPage is null,
        // the page is compared with itself and fails. Example: page 2 of 3 moves to page 3 and
        // fetches it. A null historyPage fetches nothing.
        fragment.historyPage
            ?.takeIf { it < (fragment.lastHistoryPage ?: it) }
            ?.let {
                fragment.historyPage = fragment.historyPage!! + 1
                fragment.fetchHistoryPage(fragment.historyPage)
                return
            }
        // With no page left, the load-more flag is cleared only when the status index is 1.
        if (fragment.invokeGetStatusIndex() == 1) {
            fragment.requireView().findViewById<RecyclerView>(R.id.order_list)
                .let { it.adapter as OrderHistoryAdapter }.isLoadMoreRequested = false
        }
    }
}
