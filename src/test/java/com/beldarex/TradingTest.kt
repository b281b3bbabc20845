package com.beldarex

import android.graphics.PixelFormat
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.features.trade.book.OrderBookFragment
import com.beldarex.features.trade.order.OrdersFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.view.ViewGroup
import app.enummap.mixed.OrderHistoryAdapter
import com.beldarex.exchange.R
import app.model.summary.TradeFormFragment
import com.beldarex.features.trade.TradeFragment
import com.beldarex.widget.CobxEditText
import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.enummap.error.PositionsFragment
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.features.trade.order.EditOrderActivity
import com.beldarex.model.Type
import com.google.android.material.tabs.TabLayout
import java.math.BigDecimal
import app.main.MarketDataCache
import com.beldarex.features.main.NavigationItem
import org.robolectric.RuntimeEnvironment
import com.beldarex.features.trade.record.RecordsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TradingTest {
    @get:Rule
    val serverRule = ServerRule()

    @After
    fun clearProxy() = clearServerAsInternet()

    @Test
    fun orderBookShowsServerBookAndRecentTrades() {
        val trade = openTradeTab {
            serverRule.server.addUser("maker@example.com", "Secret123!", balances = mapOf("USDT" to "100000"))
            serverRule.server.placeOrder("maker@example.com", "BTC-USDT", "bid", "0.5", "29000")
            serverRule.server.placeOrder("maker@example.com", "BTC-USDT", "bid", "0.01")
        }
        val book = trade.childFragmentManager.fragments.filterIsInstance<OrderBookFragment>().single()
        val bids = book.requireView().findViewById<RecyclerView>(R.id.bid_book)
        val trades = book.requireView().findViewById<RecyclerView>(R.id.trade_list)
        // the rows on screen: the maker's bid in the book, the fills in the recent trades
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            bids.layOutRows()
            trades.layOutRows()
            (0 until bids.childCount).any { bids.getChildAt(it).findViewById<TextView>(R.id.price).text.toString().replace(",", "").toDoubleOrNull() == 29000.0 } &&
                trades.childCount > 0
        }
        // the history choice shows the recent trades, and the choice stays on screen to go back to the book
        book.requireView().findViewById<View>(R.id.history_radio_btn).performClick()
        waitFor { trades.isShown && !bids.isShown && book.requireView().findViewById<View>(R.id.book_radio_btn).isShown }
        book.requireView().findViewById<View>(R.id.book_radio_btn).performClick()
        waitFor { bids.isShown && !trades.isShown }
        // precision: the book starts at the pair's finest step; plus takes the next one, minus goes back
        val minus = book.requireView().findViewById<View>(R.id.minus)
        val plus = book.requireView().findViewById<View>(R.id.plus)
        waitFor { book.orderBookViewModel.currentPrice.value == "0.01" && plus.isEnabled && !minus.isEnabled }
        plus.performClick()
        waitFor { book.orderBookViewModel.currentPrice.value == "0.1" && minus.isEnabled }
        minus.performClick()
        waitFor { book.orderBookViewModel.currentPrice.value == "0.01" && !minus.isEnabled }
    }

    /** A pull on the orders page's list loads the open orders; returns the list once it holds the one order. */
    private fun pullOpenOrders(orders: OrdersFragment): RecyclerView {
        val refresh = orders.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val list = orders.requireView().findViewById<RecyclerView>(R.id.open_order_list)
        waitFor { (list.adapter?.itemCount ?: 0) == 1 }
        return list
    }

    /** Taps the open order's row on the trade screen's orders page and chooses [action] from its menu ([meanwhile] runs while it is open). */
    private fun chooseOrderAction(trade: TradeFragment, action: String, meanwhile: () -> Unit = {}) {
        val list = pullOpenOrders(trade.childFragmentManager.fragments.filterIsInstance<OrdersFragment>().single())
        list.layOutRows()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // a bottom sheet over the screen, which shows around it
        assertEquals(PixelFormat.TRANSPARENT, ShadowDialog.getLatestDialog().window!!.decorView.background.opacity)
        val menu = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)
        val rows = ArrayList<View>()
        menu.findViewsWithText(rows, action, View.FIND_VIEWS_WITH_TEXT)
        meanwhile()
        rows.first().performClick()
    }

    /** The next activity of [type] that the app started (any started before it are passed over). */
    private fun nextStarted(type: Class<*>) =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.first { it.component?.className == type.name }

    @Test
    fun openOrderCancelledFromItsMenu() {
        lateinit var order: exchange.server.Order
        val trade = openTradeTab { order = serverRule.server.placeOrder("trader@example.com", "BTC-USDT", "bid", "0.01", "20000") }
        chooseOrderAction(trade, "Cancel order")
        waitFor { order.state == "cancelled" }
        // the user's order feed takes it off the open-orders list
        val list = trade.childFragmentManager.fragments.filterIsInstance<OrdersFragment>().single().requireView().findViewById<RecyclerView>(R.id.open_order_list)
        waitFor { list.adapter!!.itemCount == 0 }
        // an order cancelled elsewhere while its menu is open: the server's refusal is shown
        val other = serverRule.server.placeOrder("trader@example.com", "BTC-USDT", "bid", "0.01", "20000")
        chooseOrderAction(trade, "Cancel order") { synchronized(serverRule.server.lock) { serverRule.server.trading.cancel(other) } }
        waitFor { ShadowToast.showedToast(trade.getString(R.string.exchange_login_general_error)) }
    }

    /** The main screen's trade tab, tapped after the log-in, on the user's pair BTC-USDT, for a user holding 1 BTC and 1000 USDT. */
    private fun openTradeTab(before: () -> Unit = {}): TradeFragment {
        // the market data loads once the app's connectivity probe (routed to the server) succeeds
        useServerAsInternet()
        serverRule.server.addUser("trader@example.com", "Secret-pass1", balances = mapOf("BTC" to "1", "USDT" to "1000"))
        before()
        val main = openMainLoggedIn(serverRule.server, "trader@example.com")
        main.findViewById<View>(R.id.navigation_trade).performClick()
        assertEquals(NavigationItem.Trade, main.queryCurrentNavigationItem())
        waitFor { main.findViewById<TextView>(R.id.selector_title).text.toString() == "BTC/USDT" && MarketDataCache.getBaseMinSize("BTC-USDT") != null }
        return main.supportFragmentManager.fragments.filterIsInstance<TradeFragment>().single()
    }

    /** The trade button opens the order form on the limit tab, its balances loaded. */
    private fun openOrderForm(trade: TradeFragment): TradeFormFragment {
        trade.requireView().findViewById<View>(R.id.trade_btn).performClick()
        waitFor { (trade.childFragmentManager.findFragmentByTag("trading_form") as? TradeFormFragment)?.view != null }
        val form = trade.childFragmentManager.findFragmentByTag("trading_form") as TradeFormFragment
        waitFor { form.funds.marketTotal.signum() > 0 && form.funds.marketAmount.signum() > 0 }
        return form
    }

    private fun TradeFormFragment.field(id: Int) = requireView().findViewById<CobxEditText>(id)

    private fun TradeFormFragment.fill(amount: String, price: String) {
        field(R.id.trade_form_amount).editText.setText(amount)
        field(R.id.trade_form_price_2).editText.setText(price)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun TradeFormFragment.press(button: Int) {
        requireView().findViewById<View>(button).performClick()
        // the buttons' clicks are debounced by 200 ms
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openOrders() = serverRule.server.trading.orders.filter { it.account.email == "trader@example.com" && it.live }

    @Test
    fun orderFormPlacesALimitBuyThatRestsInTheBook() {
        val form = openOrderForm(openTradeTab())
        // the tabs read their order types, in the order the form gives them
        val tabs = form.requireView().findViewById<TabLayout>(R.id.trade_form_tab_layout)
        assertEquals(listOf(Type.MARKET, Type.LIMIT, Type.STOP, Type.LIMIT_STOP).map { form.getString(it.textResId) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // the form's window fits the screen, so its tabs are not pushed off the top
        assertTrue(form.dialog!!.window!!.attributes.height <= form.resources.displayMetrics.heightPixels)
        form.fill("0.01", "20000")
        form.press(R.id.trade_form_buy_btn)
        waitFor { openOrders().size == 1 }
        val order = openOrders().single()
        assertEquals("bid", order.side)
        assertEquals(0, order.price!!.compareTo(java.math.BigDecimal("20000")))
        assertEquals(0, order.size.compareTo(java.math.BigDecimal("0.01")))
        // the placed order's cost is reserved, and the form reloads the free balance
        waitFor { form.funds.marketTotal.compareTo(java.math.BigDecimal("800")) == 0 }
    }

    @Test
    fun tradeScreenPagerHoldsChartBookOrdersAndPositions() {
        val trade = openTradeTab()
        assertEquals(4, trade.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).adapter!!.count)
        // BTC-USDT trades on margin, so the positions tab joins chart, book and orders
        waitFor { trade.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).tabCount == 4 }
        assertTrue(trade.childFragmentManager.fragments.any { it is app.enummap.error.PositionsFragment && it.view != null })
    }

    /** Keeps every address and script call a web view loads (Robolectric's own shadow keeps only the last). */
    @Implements(android.webkit.WebView::class)
    class LoadRecordingWebView : ShadowWebView() {
        val loads = java.util.concurrent.CopyOnWriteArrayList<String>()

        @Implementation
        public override fun loadUrl(url: String) {
            loads += url
            super.loadUrl(url)
        }
    }

    @Test
    @Config(shadows = [LoadRecordingWebView::class])
    fun chartLoadsThePageShippedWithTheAppAndSendsItThePairAndTheUsersOrders() {
        val trade = openTradeTab { serverRule.server.placeOrder("trader@example.com", "BTC-USDT", "bid", "0.01", "20000") }
        val chart = trade.childFragmentManager.fragments.filterIsInstance<app.trade.chart2.ChartFragment>().single()
        val loads = Shadow.extract<LoadRecordingWebView>(chart.requireView().findViewById(R.id.chart_web_view)).loads
        // the user's open order on the pair is handed to the page, which was loaded first and told the pair
        waitFor { loads.any { it.startsWith("javascript:setOrders(") && it.contains("BTC-USDT") && it.contains("20000") } }
        assertTrue(loads.first { !it.startsWith("javascript:") }.startsWith("file:///android_asset/chart/index.html?"))
        assertTrue(loads.any { it.contains("base=BTC&quote=USDT") || it == "javascript:updatePair('BTC-USDT')" })
        // and the logged-in user
        val user = serverRule.server.user("trader@example.com")!!
        waitFor { loads.any { it.startsWith("javascript:setUser(") && it.contains(user.id) && it.contains(user.email) } }
        // the page is packed with the app and answers the calls the view makes
        val page = RuntimeEnvironment.getApplication().assets.open("chart/index.html").bufferedReader().readText()
        listOf("updatePair", "setOrders", "setUser", "setDeviceId").forEach { assertTrue(page.contains("function $it(")) }
    }

    @Test
    fun tappingABookPriceFillsTheOrderFormsPrice() {
        val form = openOrderForm(openTradeTab())
        // a new ask reaches the trade screen's book, which the form shows
        serverRule.server.addUser("maker@example.com", "Secret123!", balances = mapOf("BTC" to "1"))
        serverRule.server.placeOrder("maker@example.com", "BTC-USDT", "ask", "0.2", "30500")
        // the form opens on the limit tab, whose price a tap on a sell row fills (tapped again while a late pair
        // selection rebuilds the form)
        val sells = form.requireView().findViewById<RecyclerView>(R.id.sell_book)
        var bookPrice = java.math.BigDecimal.ZERO
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val rows = form.sellBookAdapter?.depthItems?.toList().orEmpty()
            sells.layOutRows()
            val row = sells.findViewHolderForAdapterPosition(0)
            if (rows.isEmpty() || row == null) return@waitFor false
            bookPrice = java.math.BigDecimal(rows[0].price.replace(",", ""))
            row.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            form.order?.price?.let { bookPrice.compareTo(java.math.BigDecimal(it)) == 0 } == true &&
                form.field(R.id.trade_form_price_2).editText.text.toString().replace(",", "").toBigDecimalOrNull()?.compareTo(bookPrice) == 0
        }
    }

    @Test
    fun orderFormRefusesASellLargerThanTheBalance() {
        val form = openOrderForm(openTradeTab())
        form.fill("2", "40000")
        form.press(R.id.trade_form_sell_btn)
        assertEquals(form.getString(R.string.exchange_msg_balance_not_enough), form.field(R.id.trade_form_amount).error)
        assertTrue(openOrders().isEmpty())
        // within the balance, the same sell is placed
        form.fill("0.5", "40000")
        form.press(R.id.trade_form_sell_btn)
        waitFor { openOrders().singleOrNull()?.side == "ask" }
        // a buy that the form lets through but the server refuses (the USDT spent elsewhere since the form's reload) is shown
        waitFor { form.funds.marketAmount.compareTo(BigDecimal("0.5")) == 0 }
        synchronized(serverRule.server.lock) { serverRule.server.user("trader@example.com")!!.balance("USDT").total = BigDecimal.ZERO }
        form.fill("0.01", "20000")
        form.press(R.id.trade_form_buy_btn)
        waitFor { ShadowToast.showedToast(form.getString(R.string.exchange_login_general_error)) }
        assertTrue(openOrders().none { it.side == "bid" })
    }

    @Test
    fun marketFormShowsItsEstimateFromTheBookAndRefusesABuyOverTheBalance() {
        val form = openOrderForm(openTradeTab())
        form.requireView().findViewById<TabLayout>(R.id.trade_form_tab_layout).getTabAt(0)!!.select()
        waitFor { form.order!!.buyBook.isNotEmpty() && form.order!!.sellBook.isNotEmpty() }
        form.field(R.id.trade_form_amount).editText.setText("0.1")
        // the estimated price (from the seeded maker's book, near 30,000) and the total
        fun shown(id: Int) = form.field(id).editText.text.toString().replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO
        waitFor { shown(R.id.trade_form_price_2) > BigDecimal("29000") && shown(R.id.trade_form_pay_1) > BigDecimal("2900") }
        // 0.1 BTC costs more than the 1000 USDT free: refused before it reaches the server
        form.press(R.id.trade_form_buy_btn)
        assertEquals(form.getString(R.string.exchange_msg_balance_not_enough), form.field(R.id.trade_form_amount).error)
        assertTrue(serverRule.server.trading.orders.none { it.account.email == "trader@example.com" })
    }

    @Test
    fun marketSellTakesWholeLevelsAndTheFormsBookFollowsTheServer() {
        val form = openOrderForm(openTradeTab())
        form.requireView().findViewById<TabLayout>(R.id.trade_form_tab_layout).getTabAt(0)!!.select()
        waitFor { form.order!!.buyBook.isNotEmpty() }
        // 0.03 BTC takes the seeded maker's two best bids whole and part of the third, once confirmed
        form.field(R.id.trade_form_amount).editText.setText("0.03")
        form.press(R.id.trade_form_sell_btn)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { serverRule.server.trading.orders.any { it.account.email == "trader@example.com" && it.type == "market" && it.state == "filled" } }
        val server = synchronized(serverRule.server.lock) {
            serverRule.server.market.levels(serverRule.server.market.pair("BTC-USDT"), "bid", BigDecimal("0.01")).map { BigDecimal(it.price) to it.size }
        }
        // each level's change reaches the book once: the rows on screen are the server's, none of them negative
        val buys = form.requireView().findViewById<RecyclerView>(R.id.buy_book)
        fun TextView.number() = BigDecimal(text.toString().replace(",", ""))
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            buys.layOutRows()
            val rows = (0 until buys.childCount).map { buys.getChildAt(it) }
                .map { it.findViewById<TextView>(R.id.price).number() to it.findViewById<TextView>(R.id.amount).number() }
            rows.isNotEmpty() && rows.zip(server).all { (a, b) -> a.first.compareTo(b.first) == 0 && a.second.compareTo(b.second) == 0 }
        }
    }

    @Test
    fun orderFormRefusesAmountsOutsideThePairsSizeAndScale() {
        val form = openOrderForm(openTradeTab())
        form.fill("0.00001", "20000")
        form.press(R.id.trade_form_buy_btn)
        assertEquals(form.getString(R.string.exchange_msg_min_size_error, "0.0001"), form.field(R.id.trade_form_amount).error)
        form.fill("0", "20000")
        form.press(R.id.trade_form_buy_btn)
        assertEquals(form.getString(R.string.exchange_msg_zero_amount_error), form.field(R.id.trade_form_amount).error)
        form.fill("0.01", "0")
        form.press(R.id.trade_form_buy_btn)
        assertEquals(form.getString(R.string.exchange_msg_zero_price_error), form.field(R.id.trade_form_price_2).error)
        assertTrue(openOrders().isEmpty())
    }

    /** The trade screen's positions page with a long margin position of 0.01 BTC (a margin buy filled against the seeded asks). */
    private fun openPositionsPage(before: () -> Unit = {}): PositionsFragment {
        val trade = openTradeTab {
            serverRule.server.user("trader@example.com")!!.balance("USDT", "margin").total = BigDecimal("1000")
            serverRule.server.placeOrder("trader@example.com", "BTC-USDT", "bid", "0.01", source = "margin")
            before()
        }
        val page = trade.childFragmentManager.fragments.filterIsInstance<PositionsFragment>().single()
        waitFor { page.positionViewModel.positionLiveData.value?.baseSize?.toBigDecimalOrNull()?.compareTo(BigDecimal("0.01")) == 0 }
        return page
    }

    private fun positions() = serverRule.server.trading.positions.filter { it.account.email == "trader@example.com" }

    @Test
    fun marginPositionClosedFromItsPage() {
        val page = openPositionsPage()
        page.requireView().findViewById<View>(R.id.fragment_positions_new_view_10).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the close is a market order of the position's size (in the base currency), confirmed first
        val confirm = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(Regex("0\\.01\\d* BTC").containsMatchIn(confirm.contentView!!.text))
        confirm.getActionButton(DialogAction.POSITIVE).performClick()
        waitFor { positions().isEmpty() }
        // the page follows the server: nothing held
        waitFor { page.shownSize()?.signum() == 0 }
        // closed again, with nothing left to close: the server's refusal is shown
        page.requireView().findViewById<View>(R.id.fragment_positions_new_view_10).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        waitFor { ShadowToast.showedToast(page.getString(R.string.exchange_login_general_error)) }
    }

    /** The size the positions page shows (its first word). */
    private fun PositionsFragment.shownSize() = binding.titleView.text.split(" ").first().replace(",", "").toBigDecimalOrNull()

    @Test
    fun marginPositionClaimedWithTheMarginWalletsFunds() {
        val page = openPositionsPage()
        page.requireView().findViewById<View>(R.id.fragment_positions_new_view_9).performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.customView?.findViewById<View>(R.id.add_btn) != null }
        val dialog = (ShadowDialog.getLatestDialog() as MaterialDialog).customView!!
        // the claimable size comes from the server before the amount is typed
        waitFor { page.positionViewModel.claimableSizeLiveData.value?.toBigDecimalOrNull()?.signum() == 1 }
        dialog.findViewById<CobxEditText>(R.id.price_alert_form_price).editText.setText("0.004")
        dialog.findViewById<View>(R.id.add_btn).performClick()
        // the server keeps the rest of the position, and the page follows it
        waitFor { positions().singleOrNull()?.base?.compareTo(BigDecimal("0.006")) == 0 }
        assertEquals(0, serverRule.server.user("trader@example.com")!!.balance("BTC", "margin").total.compareTo(BigDecimal("0.004")))
        waitFor { page.shownSize()?.compareTo(BigDecimal("0.006")) == 0 }
    }

    @Test
    fun recordsOpenFromThePositionsPageWithTheHeldPositionTheOpenOrderAndTheHistory() {
        val page = openPositionsPage { serverRule.server.placeOrder("trader@example.com", "BTC-USDT", "bid", "0.01", "20000") }
        val filled = serverRule.server.trading.orders.single { it.source == "margin" }
        page.requireView().findViewById<View>(R.id.position_check_all_position).performClick()
        val records = Robolectric.buildActivity(RecordsActivity::class.java, shadowOf(page.requireActivity()).nextStartedActivity).setup().visible().get()
        val tabs = records.findViewById<com.google.android.material.tabs.TabLayout>(R.id.records_tab_layout)
        val pager = records.findViewById<androidx.viewpager.widget.ViewPager>(R.id.records_view_pager)
        // it opens on the positions page, whose row shows the held position
        assertEquals(1, pager.currentItem)
        assertEquals(1, tabs.selectedTabPosition)
        val held = records.supportFragmentManager.fragments.filterIsInstance<app.enummap.mixed.PositionsFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (held.adapter?.itemCount ?: 0) == 1 }
        held.layOutRows()
        assertEquals("BTC / USDT", held.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.position_value_1).text.toString())
        // the two tabs carry titles; the first switches to the orders page: the open order, then the filled margin buy
        assertEquals(2, tabs.tabCount)
        assertTrue((0..1).all { !tabs.getTabAt(it)!!.text.isNullOrBlank() })
        tabs.getTabAt(0)!!.select()
        assertEquals(0, pager.currentItem)
        val list = records.findViewById<RecyclerView>(R.id.order_list)
        waitFor { (list.adapter?.itemCount ?: 0) == 1 }
        records.findViewById<View>(R.id.history_radio_btn).performClick()
        waitFor { (list.adapter as OrderHistoryAdapter).orderHistoryList.any { it.orderId == filled.id } }
        list.layOutRows()
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.trading_pair).text.toString().contains("BTC"))
    }

    @Test
    fun openOrderEditedToANewSize() {
        lateinit var order: exchange.server.Order
        val trade = openTradeTab { order = serverRule.server.placeOrder("trader@example.com", "BTC-USDT", "bid", "0.01", "20000") }
        chooseOrderAction(trade, "Edit order")
        val edit = Robolectric.buildActivity(EditOrderActivity::class.java, nextStarted(EditOrderActivity::class.java)).setup().visible().get()
        edit.findViewById<CobxEditText>(R.id.trade_form_amount).editText.setText("0.02")
        val save = edit.findViewById<View>(R.id.save_btn)
        waitFor { save.isEnabled }
        save.performClick()
        waitFor { edit.isFinishing }
        assertEquals(0, order.size.compareTo(BigDecimal("0.02")))
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
    }
}
