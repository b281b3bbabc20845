/*
 * Handles a cancel-order result by deleting the order with the matching id from the activity's
 * data list. It then passes that id and the response's success flag to the activity.
 */
package app.exchange.orders

import com.beldarex.features.exchange.order.OrdersActivity
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class CancelOrderConsumer(private val activity: OrdersActivity, private val orderId: String) :
    Consumer<Any> {
    override fun accept(result: Any) {
        val response = result as Response
        OrdersActivity.fetchData(activity).run {
            val index = indexOfFirst { order -> order.orderId == orderId }
            // An id not found (index -1) leaves the list alone, but the result is still reported.
            if (index >= 0) {
                removeAt(index)
            }
        }
        activity.onCancelResult(orderId, response.success)
    }
}
