/*
 * Forwards each swipe-to-refresh gesture to the activity's refreshOrdersIfLoggedIn, adding no
 * logic of its own.
 */
package app.exchange.orders

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.beldarex.features.exchange.order.OrdersActivity

class RefreshListener(private val activity: OrdersActivity)
    : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.refreshOrdersIfLoggedIn()
    }
}
