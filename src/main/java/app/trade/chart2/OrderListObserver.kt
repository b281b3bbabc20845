/*
 * Appends each received order history list to the fragment's orders, then sends the combined list
 * to the chart web view.
 */
package app.trade.chart2

import androidx.lifecycle.Observer

import com.beldarex.exchange.R
import com.beldarex.features.trade.chart.ChartWebView
import com.beldarex.model.OrderHistory

internal class OrderListObserver(private val fragment: ChartFragment) : Observer<List<OrderHistory>> {

    override fun onChanged(orderList: List<OrderHistory>) {
        fragment.orders.addAll(orderList)
        fragment.view?.findViewById<ChartWebView>(R.id.chart_web_view)!!.setOrders(fragment.orders)
    }

}
