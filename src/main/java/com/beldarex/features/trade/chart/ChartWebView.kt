/*
 * Renders a trading chart in a WebView, from a bundled asset page or a remote depth page, and
 * pushes data into it by loading javascript: URLs that call page functions such as setOrders or
 * updatePair. Every load, script calls included, goes through the overridden loadUrl, which posts
 * the work to the view's queue. The hasError flag of ChartPageClient decides whether a pair change
 * reuses the current page or reloads it.
 */
package com.beldarex.features.trade.chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

import com.beldarex.model.ChartOrder
import com.beldarex.model.ChartUser
import com.beldarex.model.OrderHistory
import com.google.gson.Gson

import app.main.PreferenceStore
import app.trade.chart2.ChartPageClient
import app.trade.chart2.ConsumeLongClickListener
import app.trade.chart2.ChartLoadRunnable

class ChartWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    private var pageUrl: String? = null
    private var tradingPairId: String? = null
    private val chartType: ChartType = ChartType.DEFAULT

    /**
     * Both ids are read once at construction, so a later login or logout does not change the URLs
     * this view builds.
     */
    private val userId: String? = PreferenceStore.instance.jwt?.userId
    private val deviceId = PreferenceStore.instance.deviceId

    private val pageLoadingListeners = mutableListOf<OnPageLoadingListener>()
    /**
     * The client receives the same list object, so listeners added later through
     * addPageLoadingListener are visible to it.
     */
    private val webViewClient = ChartPageClient(pageLoadingListeners)

    init {
        WebView.setWebContentsDebuggingEnabled(false)
        settings.let {
            it.javaScriptEnabled = true
            it.domStorageEnabled = true
            it.allowFileAccess = true

            it.setAppCacheEnabled(true)

            val cacheDirPath = context.cacheDir
            if (!cacheDirPath.exists()) cacheDirPath.mkdirs()

            it.setAppCachePath(cacheDirPath.path)
            it.cacheMode = WebSettings.LOAD_DEFAULT
        }

        isLongClickable = true
        setOnLongClickListener(ConsumeLongClickListener)

        setLayerType(View.LAYER_TYPE_HARDWARE, null)


        CookieManager.setAcceptFileSchemeCookies(true)

        // From API 21 third-party cookies are refused for this view only; older versions just turn
        // cookies on globally.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, false)
        } else {
            CookieManager.getInstance().setAcceptCookie(true)
        }

        setBackgroundColor(Color.TRANSPARENT)

        setWebViewClient(this.webViewClient)
    }

    fun addPageLoadingListener(pageLoadingListener: OnPageLoadingListener) {
        this.pageLoadingListeners.add(pageLoadingListener)
    }

    override fun loadUrl(url: String) {
        // Posting defers the load to the UI thread, so callers on any thread may use it;
        // callSuperLoadUrl reaches WebView's own loadUrl without this deferral.
        post(ChartLoadRunnable(this, url))
    }

    fun callSuperLoadUrl(url: String) = super.loadUrl(url)

    // The chart consumes every touch event itself.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // On a drag, parents such as scrolling containers are told not to intercept, so the
        // gesture stays with the chart.
        if (event.action == MotionEvent.ACTION_MOVE) {
            this.parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)
    }

    fun setDeviceId(deviceId: String) {
        loadUrl("javascript:setDeviceId('$deviceId')")
    }

    fun setOrders(orders: List<OrderHistory>) {
        // Only pair id, amount, price, side and type reach the page; Gson turns the list into a
        // JSON array used as the call argument.
        val chartOrders = orders.map { ChartOrder(it.tradingPair.tradingPairId, it.amount, it.price, it.side, it.type) }
        loadUrl("javascript:setOrders(${Gson().toJson(chartOrders)})")
    }


    fun setTradingPairId(tradingPair: String) {
        this.tradingPairId = tradingPair

        this.tradingPairId?.let {
            when (chartType) {
                ChartType.DEFAULT -> {
                    // The pair is split at the first dash, so BTC-USDT gives base BTC and quote
                    // USDT; with no dash, both sides get the whole string.
                    val base = it.substringBefore("-")
                    val quote = it.substringAfter("-")
                    // Reuse the loaded chart page unless it failed; otherwise load it again.
                    if (!pageUrl.isNullOrEmpty() && !webViewClient.hasError) {
                        loadUrl("javascript:updatePair('$it')")
                    } else {
                        val url =
                                "file:///android_asset/chart/index.html?v=2&base=$base&quote=$quote&amp_device_id=$deviceId" +
                                        (if (userId.isNullOrEmpty()) "" else "&user_id=$userId")
                        // Remembering the URL makes the next pair change take the updatePair path
                        // instead of reloading.
                        this.pageUrl = url
                        loadUrl(url)
                    }
                }
                ChartType.DEPTH -> {
                    val url =
                            "https://exchange.example/depth/$it?amp_device_id=$deviceId" + (if (userId == null) "" else "&user_id=$userId")
                    loadUrl(url)
                }
            }
        }
    }

    fun setUser(user: ChartUser) {
        loadUrl("javascript:setUser(${Gson().toJson(user)})")
    }


    enum class ChartType {
        DEFAULT,
        DEPTH,
    }

    interface OnPageLoadingListener {
        fun onPageLoadStarted()
        fun onPageLoadFinished()
    }

}
