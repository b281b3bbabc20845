/*
 * Applies each pushed order update to both lists: the open-orders adapter inserts, replaces or
 * removes it, and the closed-orders adapter prepends it only if it is closed.
 */
package app.trade.editorder

import androidx.lifecycle.Observer
import com.beldarex.features.trade.order.OrdersFragment
import com.beldarex.model.OrderHistory

class OrderUpdateObserver<T>(val fragment: OrdersFragment) : Observer<T> {
    override fun onChanged(t: T?) {
        val order = t as OrderHistory
        fragment.openOrdersAdapter.upsertOrder(order)
        fragment.closedOrdersAdapter.prependClosedOrder(order)
        // Only the empty state of the list chosen by the current viewType is refreshed.
        if (fragment.ordersViewModel.viewType.value == OrdersFragment.ViewType.OPEN) {
            fragment.updateOpenOrdersEmptyState()
        } else {
            fragment.updateClosedOrdersEmptyState()
        }
    }

}
