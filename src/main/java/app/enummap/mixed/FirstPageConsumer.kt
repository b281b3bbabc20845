/*
 * Handles a successful page result for the order history fragment. A null page number marks the
 * first load: the result's totalPage and page are stored as the fragment's paging bounds, the list
 * is replaced, and triggerFetchOrders is called. Any other page number clears the adapter's
 * pending load-more flag, and the orders are passed to setHistoryOrders with true as the third
 * argument.
 */
package app.enummap.mixed

import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import com.beldarex.model.OrderHistory
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class FirstPageConsumer(
    val fragment: OrderHistoryFragment,
    val pageNumber: Int?
) : Consumer<Any> {

    override fun accept(res: Any) {
        // Any value other than a Response.Result throws ClassCastException here.
        val result = (res as Response.Result)
        if (pageNumber == null) {
            fragment.openOrdersLatestId = result.totalPage
            fragment.historyOrdersLatestId = result.page
        } else {
            fragment.requireView().findViewById<RecyclerView>(R.id.order_list).let {
                (it.adapter as OrderHistoryAdapter).loadMoreRequested = false
            }
        }

        // Each response order is converted to an OrderHistory, keeping the server's order.
        val historyOrders = result.orders.map {
            OrderHistory.generateFromOrdersResponse(it)
        }.toList()

        if (pageNumber == null) {
            OrderHistoryFragment.setHistoryOrders(fragment, historyOrders)
            OrderHistoryFragment.triggerFetchOrders(fragment)
        } else {
            OrderHistoryFragment.setHistoryOrders(fragment, historyOrders, true)
        }
    }
}
