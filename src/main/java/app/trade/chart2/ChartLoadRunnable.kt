/*
 * Runnable that, when run, loads its URL in the chart web view through callSuperLoadUrl.
 */
package app.trade.chart2

import com.beldarex.features.trade.chart.ChartWebView

internal class ChartLoadRunnable(private val webView: ChartWebView, private val url: String) : Runnable {

    override fun run() {
        webView.callSuperLoadUrl(url)
    }

}
