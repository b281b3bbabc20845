package com.beldarex

import android.app.Activity
import android.content.Intent
import android.view.View
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.campaign.HomeFragment
import com.beldarex.exchange.R
import com.beldarex.features.home.CampaignWebViewActivity
import com.beldarex.features.main.NavigationItem
import com.beldarex.features.main.NewMainActivity
import com.beldarex.features.search.SearchActivity
import com.beldarex.features.trade.selector.TradingPairSelectorActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import exchange.server.ExchangeServer
import java.math.BigDecimal

/** Plain-HTTP requests for outside hosts (the app's connectivity probe) go to the replacement server as a proxy. */
internal fun useServerAsInternet() {
    val port = System.getProperty("exchange.server").substringAfterLast(":")
    System.setProperty("http.proxyHost", "127.0.0.1")
    System.setProperty("http.proxyPort", port)
}

internal fun clearServerAsInternet() {
    System.clearProperty("http.proxyHost")
    System.clearProperty("http.proxyPort")
}

/** The welcome screen's skip button opens the main screen with no user logged in. */
internal fun openMainLoggedOut(): NewMainActivity {
    val welcome = launchApp()
    welcome.findViewById<View>(R.id.welcome_skip).performClick()
    waitFor { shadowOf(welcome).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(NewMainActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().visible().get()
}

/**
 * Logs a new user in; LoginActivity then opens the PIN guide and the PIN screen for results (answered here as the
 * user finishing them) and starts the main screen, which opens with the intent it sends.
 */
internal fun openMainLoggedIn(server: ExchangeServer, email: String = "amy@example.com"): NewMainActivity {
    server.addUser(email, "Secret-pass1", balances = mapOf("BTC" to "1"))
    val login = logIn(email, "Secret-pass1")
    val guide = shadowOf(login).nextStartedActivityForResult
    shadowOf(login).receiveResult(guide.intent, Activity.RESULT_OK, null)
    val pin = shadowOf(login).nextStartedActivityForResult
    shadowOf(login).receiveResult(pin.intent, Activity.RESULT_OK, null)
    val main = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    return Robolectric.buildActivity(NewMainActivity::class.java, main).setup().visible().get()
}

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val serverRule = ServerRule()

    /** The app's connectivity probe (an outside host over plain HTTP) reaches the replacement server. */
    @Before
    fun routeOutsideHttpToTheServer() = useServerAsInternet()

    @After
    fun clearProxy() = clearServerAsInternet()

    private val server get() = serverRule.server

    @Test
    fun campaignPageShowsItsErrorAndLoadsAgainOnRetry() {
        val link = server.campaigns[0].link
        val intent = Intent(RuntimeEnvironment.getApplication(), CampaignWebViewActivity::class.java)
            .putExtra("link", link).putExtra("title", "Trading competition - Week 2")
        val controller = Robolectric.buildActivity(CampaignWebViewActivity::class.java, intent).setup().visible()
        val activity = controller.get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        assertEquals(link, shadowOf(webView).lastLoadedUrl)
        assertEquals("Trading competition ", activity.supportActionBar!!.title)
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, link, null)
        client.onReceivedError(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        client.onPageFinished(webView, link)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.error_msg).visibility)
        // leaving and coming back loads the page again; a load without error shows it
        webView.loadUrl("about:blank")
        controller.pause().stop().start().resume()
        assertEquals(link, shadowOf(webView).lastLoadedUrl)
        client.onPageStarted(webView, link, null)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.error_msg).visibility)
        client.onPageFinished(webView, link)
        assertEquals(View.VISIBLE, webView.visibility)
    }
}
