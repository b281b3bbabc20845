/*
 * Sends the 24-hour volume, high and low of each non-null ticker to the chart fragment's ticker
 * labels.
 */
package app.trade.chart

import androidx.lifecycle.Observer
import com.beldarex.model.TickerItem

class TickerObserver(chartFragment: ChartFragment) : Observer<Any?> {

    private val fragment = chartFragment

    override fun onChanged(o: Any?) {
        val ticker = o as TickerItem? ?: return
        fragment.updateTickerByPair(ticker.volume24h, ticker.high24h, ticker.low24h)
    }
}
