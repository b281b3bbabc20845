/*
 * Consumes one page of results for the activity's second order set, using the setOther and
 * updateOther calls. A null page stores that set's page counts, replaces its data and marks
 * loading complete. A non-null page clears the adapter's load-more flag and passes the orders with
 * the extra true flag.
 */
package app.exchange.orders

import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import com.beldarex.features.exchange.order.OrdersActivity
import com.beldarex.model.OrderHistory
import com.beldarex.model.Response
import app.enummap.mixed.OrderHistoryAdapter
import io.reactivex.functions.Consumer

class OrdersPageConsumer(private val activity: OrdersActivity, private val page: Int?) : Consumer<Any> {

    override fun accept(result: Any) {
        val result = result as Response.Result
        if (page == null) {
            //First page, should refresh data
            OrdersActivity.setOtherPageCount(activity, result.totalPage)
            OrdersActivity.setOtherCurrentPage(activity, result.page)
        } else {
            //Paging, just reset the loading state
            activity.findViewById<RecyclerView>(R.id.order_list)
                .let { it.adapter as OrderHistoryAdapter }.isLoadMoreRequested = false
        }

        val loadedOrders = result.orders.map {
            OrderHistory.generateFromOrdersResponse(
                it
            )
        }.toList()

        if (page == null) {
            OrdersActivity.updateOtherData(activity, loadedOrders)
            // Marks completion through the same setCompleted call that OrdersLoadConsumer uses.
            OrdersActivity.setCompleted(activity)
        } else {
            OrdersActivity.updateOtherData(activity, loadedOrders, true)
        }
    }

}
