/*
 * RxJava Action that calls OrdersActivity.refreshData for the activity it holds.
 */
package app.exchange.orders

import com.beldarex.features.exchange.order.OrdersActivity
import io.reactivex.functions.Action

class OrdersRefreshRunnable(val activity: OrdersActivity) : Action {
    override fun run() {
        OrdersActivity.refreshData(activity)
    }
}
