/*
 * Applies a full order list from the view model: it stops the pull-to-refresh spinner, copies the
 * list into the fragment's own mutable orders, and shows the empty or content state.
 */
package app.funding.loan

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.beldarex.exchange.R
import com.beldarex.model.Response.FundingOrder
import com.kennyc.view.MultiStateView

class OrderListObserver(
    private val fragment: FundingOrdersFragment2
) : Observer<List<FundingOrder>?> {
    override fun onChanged(it: List<FundingOrder>?) {
        val swipeRefresh = fragment.requireView()
            .findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // The spinner stops even when the value is null.
        swipeRefresh.isRefreshing = false
        if (it != null) {
            val orders = fragment.orders
            // Copying keeps the fragment's list mutable for OrderUpdateObserver, which edits it in
            // place.
            orders.clear()
            orders.addAll(it)
            fragment.adapter.updateItems(orders)
            fragment.requireView().findViewById<MultiStateView>(R.id.multi_state_view)
                .viewState = if (it.isEmpty())
                MultiStateView.VIEW_STATE_EMPTY
            else
                MultiStateView.VIEW_STATE_CONTENT
        }
    }
}
