/*
 * WebView for campaign pages, given the same setup by every constructor. It registers a JavaScript
 * bridge named "AndroidJS" whose methods forward page requests to one OnPageRequestListener. A
 * list of OnPageLoadingListener objects is kept with internal visibility, and
 * CampaignWebViewClient is built with this view. injectToken calls the page's setToken function
 * with the current session JWT.
 */
package com.beldarex.features.home

import android.annotation.SuppressLint
import android.content.Context
import android.net.MailTo
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView

import com.beldarex.model.Response
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson

import app.main.SessionManager
import app.campaign.CampaignWebViewClient
import app.campaign.NoOpLongClickListener

class CampaignWebView : WebView {

    /**
     * Each constructor calls configure so views made in code and inflated from XML get identical
     * settings.
     */
    constructor(context: Context) : super(context) { configure() }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { configure() }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { configure() }

    /**
     * Only one request listener is held; setting a new one replaces the old, and null disables
     * forwarding.
     */
    private var pageRequestListener: OnPageRequestListener? = null

    /**
     * Backed by an ArrayList, so adding the same listener twice stores it twice and remove drops
     * only the first match.
     */
    internal val pageLoadingListeners = arrayListOf<OnPageLoadingListener>()

    fun setOnPageRequestListener(listener: OnPageRequestListener?) {
        pageRequestListener = listener
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configure() {
        // Color 0 is fully transparent, letting the layout behind show through.
        setBackgroundColor(0)
        addJavascriptInterface(AndroidJS(), "AndroidJS")
        webViewClient = CampaignWebViewClient(this)
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true // enable WebView file protocol

            // Cache
            setAppCacheEnabled(true) // enable AppCache
            // The app cache directory is created if absent before its path is handed to the
            // WebView.
            val cachePath = context.cacheDir
            if (!cachePath.exists()) {
                cachePath.mkdirs()
            }
            setAppCachePath(cachePath.path)
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        isLongClickable = true
        setOnLongClickListener(NoOpLongClickListener)

        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        CookieManager.setAcceptFileSchemeCookies(true) // allow cookies for file scheme URLs
        // Per-WebView third-party cookie control exists only from Lollipop; older versions fall
        // back to the global accept-cookie switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        } else {
            CookieManager.getInstance().setAcceptCookie(true)
        }
    }

    fun injectToken() {
        // Does nothing when no JWT is stored; otherwise the token is placed inside a single-quoted
        // JavaScript string and run in the current page.
        SessionManager.getInstance().jwt?.let {
            loadUrl("javascript:setToken('${it.jwt}')")
        }
    }

    fun addPageLoadingListener(listener: OnPageLoadingListener) {
        pageLoadingListeners.add(listener)
    }

    fun removePageLoadingListener(listener: OnPageLoadingListener) {
        pageLoadingListeners.remove(listener)
    }

    interface OnPageLoadingListener {
        fun onPageStarted()
        fun onPageFinished()
        fun onPageError()

        fun onMailToClicked(mailTo: MailTo)
        fun onUriClicked(uri: Uri)
    }

    interface OnPageRequestListener {
        fun onLinkRequested(requestLink: Response.RequestLink)
        fun onExternalLinkRequested(link: String)
        fun onTradeRequested(pairId: String)
    }

    /**
     * Methods marked JavascriptInterface are called from page script on a WebView background
     * thread, not the main thread.
     */
    inner class AndroidJS {

        @Suppress("unused")
        @JavascriptInterface
        fun requestLogin() {
        }

        @Suppress("unused")
        @JavascriptInterface
        fun requestTrade() {
            // The no-argument form forwards an empty pair id to the same listener callback.
            pageRequestListener?.onTradeRequested("")
        }

        @Suppress("unused")
        @JavascriptInterface
        fun requestTrade(pairId: String) {
            pageRequestListener?.onTradeRequested(pairId)
        }

        @Suppress("unused")
        @JavascriptInterface
        fun requestLink(target: String) {
            // target is a JSON string parsed by Gson into Response.RequestLink before being
            // forwarded.
            pageRequestListener?.onLinkRequested(Gson().fromJson<Response.RequestLink>(target))
        }

        @Suppress("unused")
        @JavascriptInterface
        fun externalLink(url: String) {
            pageRequestListener?.onExternalLinkRequested(url)
        }
    }
}
