/*
 * Applies a cancel response by removing the matching order from the fragment's open orders and
 * reporting the outcome to the activity.
 */
package app.enummap.mixed

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class OrderCancelConsumer(
    val fragment: OrderHistoryFragment,
    val orderId: String
) : Consumer<Any> {

    override fun accept(res: Any) {
        val cancelResponse = res as Response
        OrderHistoryFragment.getOpenOrders(fragment)
            .indexOfFirst { it.orderId == orderId }
            .let { index ->
                if (index >= 0) {
                    OrderHistoryFragment.getOpenOrders(fragment).removeAt(index)
                }
            }

        fragment.activity.let {
            // Only a visible fragment whose activity implements OnOrderUpdatedListener reports the
            // id and the success flag.
            if (fragment.isVisible && it is OnOrderUpdatedListener) {
                it.onPositionChanged(orderId, cancelResponse.success)
            }
        }
    }
}
