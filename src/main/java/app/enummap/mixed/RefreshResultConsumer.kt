/*
 * Handles a successful page result for the open-orders list. A null page number marks the first
 * load: the result's totalPage and page become the fragment's cursor bounds, the list is replaced,
 * and triggerFetchOrders is called. Any other page number clears the adapter's load-more flag, and
 * the orders are passed to setOrders with true as the third argument.
 */
package app.enummap.mixed

import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import com.beldarex.model.OrderHistory
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class RefreshResultConsumer(
    val fragment: OrderHistoryFragment,
    val pageNumber: Int?
) : Consumer<Any> {

    override fun accept(res: Any) {
        // Any value other than a Response.Result throws ClassCastException here.
        val result = (res as Response.Result)
        if (pageNumber == null) {
            fragment.openOrdersCursor = result.totalPage
            fragment.historyOrdersCursor = result.page
        } else {
            fragment.requireView().findViewById<RecyclerView>(R.id.order_list).let {
                (it.adapter as OrderHistoryAdapter).loadMoreRequested = false
            }
        }

        // Each response order is converted to an OrderHistory in the order received.
        val orders = result.orders.map {
            OrderHistory.generateFromOrdersResponse(it)
        }.toList()

        if (pageNumber == null) {
            OrderHistoryFragment.setOrders(fragment, orders)
            OrderHistoryFragment.triggerFetchOrders(fragment)
        } else {
            OrderHistoryFragment.setOrders(fragment, orders, true)
        }
    }
}
