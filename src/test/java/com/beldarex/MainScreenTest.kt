package com.beldarex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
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
import com.beldarex.features.wallet.deposit.guide.DepositGuideActivity
import com.google.gson.Gson
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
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
internal fun startMainLoggedOut(): ActivityController<NewMainActivity> {
    val welcome = launchApp()
    welcome.findViewById<View>(R.id.welcome_skip).performClick()
    waitFor { shadowOf(welcome).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(NewMainActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().visible()
}

internal fun openMainLoggedOut(): NewMainActivity = startMainLoggedOut().get()

/**
 * Logs a new user in; LoginActivity then opens the PIN guide and the PIN screen for results (answered here as the
 * user finishing them) and starts the main screen, which opens with the intent it sends. A user with no deposits is
 * then offered the deposit guide, which the user leaves unless [leaveDepositGuide] is false.
 */
internal fun openMainLoggedIn(server: ExchangeServer, email: String = "amy@example.com", leaveDepositGuide: Boolean = true): NewMainActivity {
    server.user(email) ?: server.addUser(email, "Secret-pass1", balances = mapOf("BTC" to "1"))
    val login = logIn(email, "Secret-pass1")
    val guide = shadowOf(login).nextStartedActivityForResult
    shadowOf(login).receiveResult(guide.intent, Activity.RESULT_OK, null)
    val pin = shadowOf(login).nextStartedActivityForResult
    shadowOf(login).receiveResult(pin.intent, Activity.RESULT_OK, null)
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    val main = Robolectric.buildActivity(NewMainActivity::class.java, intent).setup().visible().get()
    if (leaveDepositGuide && server.wallet.deposits.none { it.account == server.user(email) }) {
        waitFor { shadowOf(main).peekNextStartedActivity()?.component?.className == DepositGuideActivity::class.java.name }
        shadowOf(main).nextStartedActivity
    }
    return main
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
    fun loggedInUserSwitchesTabsOnTheMainScreen() {
        val main = openMainLoggedIn(server)
        val pager = main.findViewById<ViewPager>(R.id.view_pager)
        // every tab shows its name, not only the selected one
        val navigation = main.findViewById<BottomNavigationView>(R.id.navigation)
        (0 until navigation.menu.size()).map { navigation.menu.getItem(it) }.forEach { item ->
            val shown = ArrayList<View>()
            navigation.findViewById<View>(item.itemId).findViewsWithText(shown, item.title, View.FIND_VIEWS_WITH_TEXT)
            assertTrue(item.title.toString(), shown.any { it.isShown })
        }
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_wallet
        assertEquals(NavigationItem.Wallet.ordinal, pager.currentItem)
        assertEquals(main.getString(R.string.exchange_tab_wallet), main.supportActionBar!!.title)
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_account
        assertEquals(NavigationItem.Account, main.queryCurrentNavigationItem())
        // back returns to Home first
        main.onBackPressed()
        assertEquals(NavigationItem.Home, main.queryCurrentNavigationItem())
    }

    @Test
    fun theMainScreenLeftWithBackOpensAgainFromTheLauncherWithItsTabs() {
        val first = startMainLoggedOut()
        waitFor { first.get().home().tickers.isNotEmpty() }
        // on Home, back leaves the main screen, which Android then destroys
        first.get().onBackPressed()
        assertTrue(first.get().isFinishing)
        first.pause().stop().destroy()
        val main = openMainLoggedOut()
        waitFor { main.home().tickers.isNotEmpty() }
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_trade
        waitFor(30) { main.findViewById<TextView>(R.id.selector_title).text.contains("/") }
    }

    @Test
    fun walletTabSendsALoggedOutUserToWelcomeForResult() {
        val main = openMainLoggedOut()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_wallet
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(WelcomeActivity::class.java.name, started.intent.component!!.className)
        assertEquals(0, started.requestCode)
        assertEquals(NavigationItem.Home, main.queryCurrentNavigationItem())
    }

    @Test
    fun homeShowsTheRunningCampaignsAndTheTopTickers() {
        server.campaigns.removeAt(1)
        val main = openMainLoggedOut()
        val home = main.home()
        waitFor { home.tickers.size == server.market.pairs.size }
        // most volume first
        val volumes = server.market.pairs.keys.associateWith { BigDecimal(server.market.ticker(it)["24h_volume"].asString) }
        assertEquals(server.market.pairs.keys.sortedByDescending { volumes[it]!!.toDouble() * server.market.usdPrice(it.substringBefore("-")).toDouble() },
            home.tickers.map { it.tradingPairId })
        // one running campaign; the banner opens its page
        val opened = tapBanner(main)
        assertEquals(CampaignWebViewActivity::class.java.name, opened.component!!.className)
        // its embedded page, under the web's embed path
        assertEquals("https://exchange.example/embed" + server.campaigns[0].embeddedLink, opened.getStringExtra("link"))
    }

    /** The main screen's Home tab. */
    private fun NewMainActivity.home() = supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /** Taps the first page of the home list's banner, once it shows: the intent it starts. */
    private fun tapBanner(main: NewMainActivity): Intent {
        val list = main.home().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ViewPager>(R.id.home_banner)?.adapter != null }
        val banner = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewPager>(R.id.home_banner)
        val page = banner.getChildAt(0) ?: run { banner.measure(0, 0); banner.getChildAt(0) }
        page.performClick()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun campaignPageShowsItsErrorAndLoadsAgainOnRetry() {
        // a campaign named with a part after a dash: the page takes the part before it as its title
        server.campaigns[0] = server.campaigns[0].copy(name = "Trading competition - Week 2")
        server.campaigns.removeAt(1)
        val intent = tapBanner(openMainLoggedOut())
        val link = intent.getStringExtra("link")!!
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

    @Test
    fun tickerFeedUpdatesThePriceOnTheHomeList() {
        val main = openMainLoggedOut()
        val home = main.home()
        waitFor { home.tickers.any { it.tradingPairId == "ETH-BTC" } }
        // two users trade ETH-BTC at a new price; the ticker channel pushes the last price
        server.addUser("buyer@example.com", "Secret-pass1", balances = mapOf("BTC" to "10"))
        val before = server.market.lastPrice("ETH-BTC")
        synchronized(server.lock) {
            server.trading.place(server.user("buyer@example.com")!!, server.market.pair("ETH-BTC"), "bid", "market", null, null, BigDecimal("0.5"))
        }
        val last = server.market.lastPrice("ETH-BTC")!!
        assertTrue(last.compareTo(before) != 0)
        waitFor { home.adapter.tickerItems.first { it.tradingPairId == "ETH-BTC" }.price.toBigDecimal().compareTo(last) == 0 }
    }

    /** The selector the trade tab's title opens, and the request it was started for. */
    private fun openSelector(main: NewMainActivity): Pair<TradingPairSelectorActivity, ShadowActivity.IntentForResult> {
        main.findViewById<View>(R.id.selector_title).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(NewMainActivity.POPUP_SELECTION_REQUEST_CODE, started.requestCode)
        return Robolectric.buildActivity(TradingPairSelectorActivity::class.java, started.intent).setup().visible().get() to started
    }

    /** The pairs the selector's rows show, laid out on the screen. */
    private fun TradingPairSelectorActivity.shownPairs(): List<String> {
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        list.layOutRows()
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            (it.findViewById<TextView>(R.id.ticker_base).text.toString() + it.findViewById<TextView>(R.id.ticker_quote).text).replace(" ", "")
        }
    }

    /** The x at which [column] draws the left edge of its end drawable (the sort arrow), in the column. */
    private fun arrowLeft(column: View): Float? {
        var left: Float? = null
        column.draw(object : Canvas() {
            val shifts = ArrayDeque(listOf(0f))
            override fun save() = super.save().also { shifts.addLast(shifts.last()) }
            override fun restore() = super.restore().also { shifts.removeLast() }
            override fun translate(dx: Float, dy: Float) = super.translate(dx, dy).also { shifts.addLast(shifts.removeLast() + dx) }
            override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: Rect, paint: Paint?) { left = shifts.last() + dst.left }
            // Robolectric's legacy graphics draw a bitmap drawable at its origin
            override fun drawBitmap(bitmap: Bitmap, x: Float, y: Float, paint: Paint?) { left = shifts.last() + x }
        })
        return left
    }

    @Test
    fun pairSelectorFiltersByQuoteSortsByColumnAndReturnsThePair() {
        val main = openMainLoggedOut()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_trade
        val title = main.findViewById<TextView>(R.id.selector_title)
        // the pair comes with the market data, loaded once the connectivity probe (polled every 2 s) answers
        waitFor(30) { title.text.contains("/") }
        // the main screen's default pair is COB/ETH, which this exchange does not list: the first tab (USDT) shows
        var (selector, started) = openSelector(main)
        // the sort header and the list have their room under the quote tabs: a row shows on the screen
        waitFor { selector.layOutScreen(); selector.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)?.getGlobalVisibleRect(Rect()) == true }
        assertTrue(selector.findViewById<View>(R.id.price_col).height > 0)
        waitFor { selector.shownPairs() == listOf("BTC/USDT", "ETH/USDT") }
        // the price column sorts one way, then the other
        selector.findViewById<View>(R.id.price_col).performClick()
        waitFor { selector.shownPairs() == listOf("ETH/USDT", "BTC/USDT") }
        // its arrow shows within the column
        val price = selector.findViewById<TextView>(R.id.price_col)
        val arrow = arrowLeft(price)!!
        assertTrue("$arrow", arrow >= 0 && arrow + price.compoundDrawablesRelative[2].bounds.width() <= price.width)
        selector.findViewById<View>(R.id.price_col).performClick()
        waitFor { selector.shownPairs() == listOf("BTC/USDT", "ETH/USDT") }
        // a chosen pair goes to the trade tab
        val list = selector.findViewById<RecyclerView>(R.id.recycler_view)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(selector.isFinishing)
        shadowOf(main).receiveResult(started.intent, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
        waitFor { title.text.toString() == "ETH/USDT" }
        assertEquals(NavigationItem.Trade, main.queryCurrentNavigationItem())
        // opened again, the selector shows the pair's quote tab
        selector = openSelector(main).first
        val tabs = selector.findViewById<TabLayout>(R.id.quote_tab_layout)
        assertEquals("USDT", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        waitFor { selector.shownPairs() == listOf("BTC/USDT", "ETH/USDT") }
        // its search filters as the user types, the keyboard staying up while they do
        selector.invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        val search = shadowOf(selector).optionsMenu.findItem(R.id.action_search).actionView as SearchView
        search.findViewById<View>(androidx.appcompat.R.id.search_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // a tap on the search field brings the keyboard up
        val field = search.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        selector.layOutScreen()
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { field.dispatchTouchEvent(MotionEvent.obtain(time, time, it, 1f, 1f, 0)) }
        val keyboard = shadowOf(selector.getSystemService(InputMethodManager::class.java))
        assertTrue(keyboard.isSoftInputVisible)
        "ET".forEach { field.append(it.toString()) }
        waitFor { selector.shownPairs() == listOf("ETH/USDT") }
        assertTrue(keyboard.isSoftInputVisible)
    }

    @Test
    fun favouritesSavedOnTheServerComeWithTheLogInAndAPairMarkedOnTheTradeScreenJoinsThem() {
        val amy = server.addUser("amy@example.com", "Secret-pass1", balances = mapOf("BTC" to "1"))
        synchronized(server.lock) { amy.preferences.addProperty("favorite_pairs", "[\"ETH-BTC\"]") }
        val main = openMainLoggedIn(server)
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_trade
        // the user's saved pair (BTC-USDT) is shown once the market data and the preferences are loaded; the log-in loads
        // the preferences more than once, and an answer taken after the star below would put the server's older set back
        val title = main.findViewById<TextView>(R.id.selector_title)
        val preferenceLoads = { synchronized(server.lock) { server.requestLog.count { it == "GET /v1/user/preferences" } } }
        waitFor(30) { title.text.toString() == "BTC/USDT" && preferenceLoads() >= 3 }
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // the selector's favourites tab (the last) lists the favourite pair alone
        val (selector, _) = openSelector(main)
        val tabs = selector.findViewById<TabLayout>(R.id.quote_tab_layout)
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        waitFor { selector.shownPairs() == listOf("ETH/BTC") }
        // the trade menu's star adds the shown pair and sends the whole set
        val star = { main.invalidateOptionsMenu(); shadowOf(android.os.Looper.getMainLooper()).idle(); shadowOf(main).optionsMenu.findItem(R.id.action_favorite) }
        assertEquals(R.drawable.ic_favorites, shadowOf(star().icon).createdFromResId)
        shadowOf(main).clickMenuItem(R.id.action_favorite)
        val saved = { synchronized(server.lock) { amy.preferences["favorite_pairs"].asString } }
        waitFor { saved() != "[\"ETH-BTC\"]" }
        assertEquals(setOf("ETH-BTC", "BTC-USDT"), Gson().fromJson(saved(), Array<String>::class.java).toSet())
        waitFor { shadowOf(star().icon).createdFromResId == R.drawable.ic_favorites_active }
    }

    @Test
    fun searchFindsPairsByCurrencyAndOpensTheChosenOnesTradeScreen() {
        val main = openMainLoggedOut()
        waitFor { main.home().tickers.isNotEmpty() }
        // on Home the toolbar's navigation button opens search
        val toolbar = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, started.intent.component!!.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().visible().get()
        val list = search.findViewById<RecyclerView>(R.id.recycler_view)
        search.invalidateOptionsMenu()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        search.setSearchQuery("ethereum")
        assertEquals(listOf("ETH-USDT", "ETH-BTC"), (0 until list.adapter!!.itemCount).map {
            list.layOutRows()
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.trading_pair_title).text.toString().replace("/", "-").replace(" ", "")
        })
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        shadowOf(main).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        waitFor { main.mainViewModel.selectedPair.value?.tradingPairId == "ETH-BTC" }
        assertEquals(NavigationItem.Trade, main.queryCurrentNavigationItem())
    }
}
