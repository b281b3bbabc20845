/*
 * Handles a pushed order update. When the response carries one, it is turned into a one-element
 * OrderHistory list and merged into the activity's data. An ActivityRefreshRunnable is then posted
 * to the UI thread.
 */
package app.exchange.orders

import com.beldarex.features.exchange.order.OrdersActivity
import com.beldarex.model.OrderHistory
import com.beldarex.model.OrdersResponse
import io.reactivex.functions.Consumer

class OrdersUpdateConsumer(internal val activity: OrdersActivity) : Consumer<Any> {

    override fun accept(result: Any) {

        val result = result as OrdersResponse
        // A response with a null update does nothing.
        result.update?.let {
            val mergedOrders = ArrayList<OrderHistory>()
            mergedOrders.add(OrderHistory.generateFromOrdersObject(it))

            OrdersActivity.mergeData(activity, mergedOrders)

            // The merge runs on the calling thread; only the refresh is posted to the UI thread.
            activity.runOnUiThread(ActivityRefreshRunnable(this))
        }
    }
}
