/*
 * Runnable that calls OrdersActivity.refreshData on the activity held by the given
 * OrdersUpdateConsumer.
 */
package app.exchange.orders

import com.beldarex.features.exchange.order.OrdersActivity

class ActivityRefreshRunnable(private val owner: OrdersUpdateConsumer) : Runnable {
    override fun run() {
        OrdersActivity.refreshData(owner.activity)
    }

}
