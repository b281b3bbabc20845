/*
 * Forwards each swipe-to-refresh gesture to the fragment's invokeRefresh.
 */
package app.exchange.orders

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class OrdersRefreshListener(internal val fragment: OrderListFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.invokeRefresh()
    }
}
