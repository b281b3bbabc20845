package com.beldarex

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.trade.view.TradeViewModel
import com.beldarex.features.trade.book.OrderBookFragment
import com.beldarex.features.trade.order.OrdersFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.shadows.ShadowDialog
import android.view.ViewGroup
import com.beldarex.model.TradingPair
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.enummap.mixed.OrderHistoryAdapter
import com.beldarex.exchange.R
import com.beldarex.features.trade.record.RecordsActivity
import org.jetbrains.anko.internals.AnkoInternals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TradingTest {
    @get:Rule
    val serverRule = ServerRule()

    @Test
    fun recordsListOpenOrdersAndFilledOnesInHistory() {
        val server = serverRule.server
        server.addUser("trader@example.com", "Secret123!", balances = mapOf("USDT" to "100000"))
        server.placeOrder("trader@example.com", "BTC-USDT", "bid", "0.5", "29000")
        // a market buy crosses the seeded asks: filled, so it leaves open orders for the history
        val filled = server.placeOrder("trader@example.com", "BTC-USDT", "bid", "0.01")
        assertEquals("filled", filled.state)
        val login = logIn("trader@example.com", "Secret123!")
        val records = Robolectric.buildActivity(RecordsActivity::class.java,
            AnkoInternals.createIntent(login, RecordsActivity::class.java, arrayOf())).setup().visible().get()
        val list = records.findViewById<RecyclerView>(R.id.order_list)
        waitFor { (list.adapter?.itemCount ?: 0) == 1 }
        records.findViewById<View>(R.id.history_radio_btn).performClick()
        waitFor { (list.adapter as OrderHistoryAdapter).orderHistoryList.firstOrNull()?.orderId == filled.id }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.findViewById<TextView>(R.id.trading_pair).text.toString().contains("BTC"))
    }

    @Test
    fun orderBookShowsServerBookAndRecentTrades() {
        val server = serverRule.server
        server.addUser("trader@example.com", "Secret123!", balances = mapOf("USDT" to "100000"))
        server.placeOrder("trader@example.com", "BTC-USDT", "bid", "0.5", "29000")
        server.placeOrder("trader@example.com", "BTC-USDT", "bid", "0.01")
        logIn("trader@example.com", "Secret123!")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val book = OrderBookFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, book).commitNow()
        val trade = host.getViewModel<TradeViewModel>()
        // the trade screen marks its pages loading while shown and hands them the selected pair
        trade.loading.value = true
        trade.selectedPair.value = TradingPair("BTC", "USDT")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val bids = book.requireView().findViewById<RecyclerView>(R.id.bid_book)
        val trades = book.requireView().findViewById<RecyclerView>(R.id.trade_list)
        waitFor { (bids.adapter?.itemCount ?: 0) > 0 && (trades.adapter?.itemCount ?: 0) > 0 }
        assertTrue(book.orderBookViewModel.bidItems.value!!.any { it.price.replace(",", "").toDouble() == 29000.0 })
        assertEquals(server.market.recentTrades("BTC-USDT").size.coerceAtMost(100), trades.adapter!!.itemCount)
    }

    @Test
    fun openOrderCancelledFromItsMenu() {
        val server = serverRule.server
        server.addUser("trader@example.com", "Secret123!", balances = mapOf("USDT" to "100000"))
        val order = server.placeOrder("trader@example.com", "BTC-USDT", "bid", "0.5", "20000")
        logIn("trader@example.com", "Secret123!")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val orders = OrdersFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, orders).commitNow()
        host.getViewModel<TradeViewModel>().selectedPair.value = TradingPair("BTC", "USDT")
        // a pull on the list refreshes the open orders
        val refresh = orders.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val list = orders.requireView().findViewById<RecyclerView>(R.id.open_order_list)
        waitFor { (list.adapter?.itemCount ?: 0) == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val menu = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)
        val rows = ArrayList<View>()
        menu.findViewsWithText(rows, "Cancel order", View.FIND_VIEWS_WITH_TEXT)
        rows.first().performClick()
        waitFor { order.state == "cancelled" }
    }
}
