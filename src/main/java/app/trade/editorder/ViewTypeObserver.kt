/*
 * Refreshes the empty state of the list matching the new viewType; any value other than OPEN,
 * including null, is treated as closed.
 */
package app.trade.editorder

import androidx.lifecycle.Observer
import com.beldarex.features.trade.order.OrdersFragment

class ViewTypeObserver<T>(val fragment: OrdersFragment) : Observer<T> {
    override fun onChanged(t: T?) {
        if (t == OrdersFragment.ViewType.OPEN) {
            fragment.updateOpenOrdersEmptyState()
        } else {
            fragment.updateClosedOrdersEmptyState()
        }
    }

}
