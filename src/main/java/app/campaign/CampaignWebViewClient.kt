/*
 * Relays page events from the campaign web view to its page loading listeners and decides how
 * links load. The host of the first started page is remembered, and each finished page on that
 * same host gets the token injected. tg: links go to listeners as URIs and mailto: links as parsed
 * MailTo objects, while every other link is loaded in the same view.
 */
package app.campaign

import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.beldarex.features.home.CampaignWebView

class CampaignWebViewClient(private val webView: CampaignWebView) : WebViewClient() {
    // Host of the first page opened in this view; the token is only handed to pages on it
    private var campaignHost: String? = null

    private fun isCampaignHost(url: String?): Boolean {
        // A null URL, or one whose host can't be parsed, never matches; before any page has
        // started, campaignHost is null and no host matches either.
        val host = url?.let { Uri.parse(it).host } ?: return false
        return host.equals(campaignHost, ignoreCase = true)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)

        // Failed subresources are ignored, so only a failing main page reports an error to
        // listeners.
        if (!request.isForMainFrame) return

        webView.pageLoadingListeners.forEach {
            it.onPageError()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request?.url.toString().startsWith("tg:"))
            webView.pageLoadingListeners.forEach {
                it.onUriClicked(request!!.url)
            }
        else
            if (request?.url.toString().startsWith("mailto:"))
                webView.pageLoadingListeners.forEach {
                    // The mailto URL is parsed again for each listener.
                    val mailTo = MailTo.parse(request?.url.toString())
                    it.onMailToClicked(mailTo)
                }
        else
            view?.loadUrl(request?.url.toString())
        
        // Returning true keeps the WebView from loading the link itself, so navigation happens
        // only through the loadUrl call above.
        return true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Only the first page start sets the host, so later navigation to another host never
        // receives the token.
        if (campaignHost == null) {
            campaignHost = url?.let { Uri.parse(it).host }
        }
        webView.pageLoadingListeners.forEach {
            it.onPageStarted()
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        if (isCampaignHost(url)) {
            webView.injectToken()
        }

        webView.pageLoadingListeners.forEach {
            it.onPageFinished()
        }
    }
}
