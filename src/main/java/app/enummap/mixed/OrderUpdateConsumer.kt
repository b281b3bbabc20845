/*
 * Applies a pushed order update: a non-null update becomes a one-item list that is merged into the
 * fragment's orders. A null update is ignored.
 */
package app.enummap.mixed

import com.beldarex.model.OrderHistory
import com.beldarex.model.OrdersResponse
import io.reactivex.functions.Consumer
import org.jetbrains.anko.runOnUiThread

class OrderUpdateConsumer(val fragment: OrderHistoryFragment) : Consumer<Any> {

    override fun accept(orderRes: Any) {
        (orderRes as OrdersResponse).update?.let { update ->
            ArrayList<OrderHistory>().let {
                it.add(OrderHistory.generateFromOrdersObject(update))

                OrderHistoryFragment.mergeOrders(fragment, it)

                // The list is refreshed only while the fragment is visible and has a context.
                if (fragment.isVisible) {
                    fragment.context?.let {
                        // runOnUiThread posts the refresh to the main thread, where views must be
                        // changed.
                        it.runOnUiThread {
                            OrderHistoryFragment.refreshList(fragment)
                        }
                    }
                }
            }
        }
    }
}
