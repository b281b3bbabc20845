package com.beldarex

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
}
