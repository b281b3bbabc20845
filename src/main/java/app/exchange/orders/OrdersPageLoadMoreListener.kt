/*
 * Called when the list asks for more rows; fetches the next open-orders page if there is one.
 */
package app.exchange.orders

import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import app.enummap.mixed.OrderHistoryAdapter

class OrdersPageLoadMoreListener(private val fragment: OrderListFragment) :
    OrderHistoryAdapter.OnLoadMoreListener {
    override fun onLoadMore() {
        // Advances only while openPage is below lastOpenPage; a null lastOpenPage compares the
        // page with itself and fails. Example: page 1 of 2 moves to page 2.
        fragment.openPage
            ?.takeIf { it < (fragment.lastOpenPage ?: it) }
            ?.let {
                fragment.openPage = fragment.openPage!! + 1
                fragment.fetchOpenPage(fragment.openPage)
                return
            }
        // With no page left, the load-more flag is cleared only when the status index is 0.
        if (fragment.invokeGetStatusIndex() == 0) {
            fragment.requireView().findViewById<RecyclerView>(R.id.order_list)
                .let { it.adapter as OrderHistoryAdapter }.isLoadMoreRequested = false
        }
    }
}
