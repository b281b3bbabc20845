/*
 * Swipe-to-refresh reloads page 1 of the list that viewType selects: open orders through the trade
 * view model, or closed orders for the selected pair.
 */
package app.trade.editorder

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.beldarex.features.trade.order.OrdersFragment

class OrdersRefreshListener(val fragment: OrdersFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // A null viewType does nothing.
        when (fragment.ordersViewModel.viewType.value) {
            OrdersFragment.ViewType.OPEN -> fragment.tradeViewModel.loadOrders(1)
            OrdersFragment.ViewType.CLOSE -> fragment.ordersViewModel.loadOrders(fragment.tradeViewModel.selectedPair.value, 1)
            else -> {}
        }
    }
}
