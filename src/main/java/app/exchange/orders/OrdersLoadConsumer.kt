/*
 * Consumes one page of order results for the activity. A null page means the first load: it stores
 * the total and current page numbers, replaces the data and marks loading complete. A non-null
 * page means a follow-up load: it clears the adapter's load-more flag and passes the orders to
 * updateData with the extra true flag.
 */
package app.exchange.orders

import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import com.beldarex.features.exchange.order.OrdersActivity
import com.beldarex.model.OrderHistory
import com.beldarex.model.Response
import app.enummap.mixed.OrderHistoryAdapter
import io.reactivex.functions.Consumer

class OrdersLoadConsumer(private val activity: OrdersActivity, private val page: Int?) : Consumer<Any> {

    override fun accept(result: Any) {
        val result = result as Response.Result
        if (page == null) {
            //First page, should refresh data
            OrdersActivity.setPageCount(activity, result.totalPage)
            OrdersActivity.setCurrentPage(activity, result.page)
        } else {
            //Paging, just reset the loading state
            activity.findViewById<RecyclerView>(R.id.order_list)
                .let { it.adapter as OrderHistoryAdapter }.isLoadMoreRequested = false
        }

        // Each order in the response is turned into an OrderHistory before it reaches the
        // activity.
        val loadedOrders = result.orders.map {
            OrderHistory.generateFromOrdersResponse(
                it
            )
        }.toList()

        if (page == null) {
            OrdersActivity.updateData(activity, loadedOrders)
            OrdersActivity.setCompleted(activity)
        } else {
            OrdersActivity.updateData(activity, loadedOrders, true)
        }
    }

}
