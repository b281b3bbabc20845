/*
 * On a swipe-to-refresh gesture, asks the fragment to reload its orders.
 */
package app.enummap.mixed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(val fragment: OrderHistoryFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() = OrderHistoryFragment.reloadOrdersOf(fragment)
}
