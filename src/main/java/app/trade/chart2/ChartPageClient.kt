/*
 * Web view client that tells every listener when a page starts loading and when its content first
 * becomes visible. It also records in hasError whether any load error was reported since the last
 * page start.
 */
package app.trade.chart2

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.beldarex.features.trade.chart.ChartWebView

internal class ChartPageClient(val listeners: List<ChartWebView.OnPageLoadingListener>) : WebViewClient() {

    var hasError = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Cleared on each start so that an error from an earlier load does not carry over.
        hasError = false
        listeners.forEach { it.onPageLoadStarted() }
    }

    override fun onPageCommitVisible(view: WebView, url: String) {
        super.onPageCommitVisible(view, url)
        // onPageCommitVisible fires when the new page's content is about to be drawn, which can
        // come before every resource has loaded.
        listeners.forEach { it.onPageLoadFinished() }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        hasError = true
    }

}
