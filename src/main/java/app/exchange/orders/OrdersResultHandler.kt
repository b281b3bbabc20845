package app.exchange.orders

import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import com.beldarex.model.OrderHistory
import com.beldarex.model.Response
import app.main.features.trade.record.OrderHistoryAdapter
import io.reactivex.functions.Consumer

/**
 * A null pageNumber means a first load of open orders, and any other value means a further page.
 */
class OrdersResultHandler(fragment: OrderListFragment,
                          pageNumber: Int?)
    : Consumer<Any?> {

    private val fragment = fragment
    private val pageNumber = pageNumber

    override fun accept(t: Any?) {
        // The input must be a Response.Result, or the cast throws.
        val resultOrders = (t as Response.Result).run {
            if (pageNumber == null) {
                // Page counters are set only on a first load.
                fragment.invokeSetLastOpenPage(totalPage)
                fragment.invokeSetOpenPage(page)
            } else {
                // In case this is a response to by change to load more pages, this causes the
                // recycler view to know we are done loading this page of items.
                val list = fragment.requireView().findViewById<RecyclerView>(R.id.order_list)
                (list.adapter as OrderHistoryAdapter).isLoading = false
            }

            orders.asSequence().map {
                OrderHistory.generateFromOrdersResponse(it)
            }.toList()
        }

        if (pageNumber == null) {
            // Only a first load publishes to the shared openOrders. postValue allows this call off
            // the main thread.
            fragment.viewModel.openOrders.postValue(resultOrders)
            fragment.invokeShowOpenOrders(resultOrders)

            fragment.invokeFetchPositions()
        } else {
            // Further pages pass true and fetch no positions.
            fragment.invokeShowOpenOrders(resultOrders, true)
        }
    }
}
