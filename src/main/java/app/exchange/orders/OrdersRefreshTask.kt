package app.exchange.orders

import com.beldarex.features.exchange.order.OrdersActivity
import i.c.d.a_2

/**
 * Each run asks the activity to refresh its order data.
 */
class OrdersRefreshTask(private val activity: OrdersActivity) : a_2 {
    override fun run() {
        OrdersActivity.refreshData(activity)
    }
}
