/*
 * On a pair change, points the chart web view at the new trading pair id when the view exists, and
 * empties the fragment's orders list.
 */
package app.trade.chart2

import androidx.lifecycle.Observer

import com.beldarex.exchange.R
import com.beldarex.features.trade.chart.ChartWebView
import com.beldarex.model.TradingPair

internal class TradingPairObserver(
    private val fragment: ChartFragment) : Observer<TradingPair> {

    override fun onChanged(pair: TradingPair?) {
        fragment.view?.findViewById<ChartWebView>(R.id.chart_web_view)
            ?.setTradingPairId(pair!!.tradingPairId)

        // Later list or order updates fill the list again for the new pair.
        fragment.orders.clear()
    }
}
