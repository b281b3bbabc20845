/*
 * Passes each latest-order update to the fragment's updateOrder, then sends the whole resulting
 * orders list to the chart web view.
 */
package app.trade.chart2

import androidx.lifecycle.Observer

import com.beldarex.exchange.R
import com.beldarex.features.trade.chart.ChartWebView
import com.beldarex.model.OrderHistory

internal class OrderHistoryObserver(private val fragment: ChartFragment) : Observer<OrderHistory> {

    override fun onChanged(orderHistory: OrderHistory) {
        fragment.updateOrder(orderHistory)
        fragment.view?.findViewById<ChartWebView>(R.id.chart_web_view)!!.setOrders(fragment.orders)
    }

}
