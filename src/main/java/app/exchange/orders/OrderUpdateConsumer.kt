package app.exchange.orders

import com.beldarex.model.OrderHistory
import com.beldarex.model.OrdersResponse
import io.reactivex.functions.Consumer
import org.jetbrains.anko.runOnUiThread

class OrderUpdateConsumer(fragment: OrderListFragment)
    : Consumer<Any?> {

    private val fragment = fragment

    /**
     * A response without an update does nothing.
     */
    override fun accept(t: Any?) {
        (t as OrdersResponse).update?.run {
            
            // A one-item list, so the single update goes through the same list-based paths.
            val list = ArrayList<OrderHistory>()
            list.add(OrderHistory.generateFromOrdersObject(this))

            // Update open orders
            fragment.invokeMergeOrders(list)

            // Use the arraylist to let the view model know about orders updates
            fragment.viewModel.openOrders.postValue(list)

            // Refresh on the UI thread while the fragment is visible
            if(fragment.isVisible) {
                // refresh() is posted to the UI thread because this consumer may run on another
                // thread.
                fragment.context?.apply { runOnUiThread { fragment.refresh() } }
            }
        }
    }
}
