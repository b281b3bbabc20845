package com.beldarex

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.deposit.guide.BuyCryptoGuideFragment
import app.deposit.guide.DepositGuideFragment
import app.enummap.transfer.FundsHistoryPagerAdapter
import com.beldarex.exchange.R
import com.beldarex.features.wallet.deposit.DepositActivity
import com.beldarex.features.wallet.deposit.guide.DepositGuideActivity
import com.beldarex.features.wallet.history.FundsHistoryActivity
import com.google.android.material.tabs.TabLayout
import app.CurrencyStore
import app.common.getMarketRepository
import com.beldarex.features.wallet.currency.CurrencyActivity
import com.beldarex.features.wallet.transfer.TransferActivity
import com.beldarex.widget.CobxEditText
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.common.getUserRepository
import app.main.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @get:Rule
    val serverRule = ServerRule()

    private val email = "wallet@example.com"
    private val password = "Wallet-pass-1"

    /** The row at [position] of the history page [page] (0 withdrawals, 1 deposits), once laid out. */
    private fun historyRow(pager: ViewPager, page: Int, position: Int): View? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val adapter = pager.adapter as? FundsHistoryPagerAdapter ?: return null
        val list = adapter.getItem(page).view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return null
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Fills the currency store from the server's list, as the main screen does when the app starts. */
    private fun loadCurrencies() {
        val app = RuntimeEnvironment.getApplication()
        CurrencyStore.setCurrencies(app.getMarketRepository().getMarketResponse().blockingFirst().result.currencies)
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findText(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    @Test
    fun fundsHistoryShowsDepositsAndWithdrawalsAndCancellingAPendingWithdrawalReturnsItsAmount() {
        val server = serverRule.server
        val account = server.addUser(email, password, balances = mapOf("BTC" to "1"))
        logIn(email, password)
        val deposit = server.deposit(email, "BTC", "0.5")
        server.wallet.withdraw(account, "BTC", BigDecimal("0.2"), "bc1qexternaladdress")
        assertEquals(BigDecimal("1.3"), account.balance("BTC").total.stripTrailingZeros())

        // the wallet's history menu item starts the screen without extras
        val app = RuntimeEnvironment.getApplication()
        val history = Robolectric.buildActivity(FundsHistoryActivity::class.java, Intent(app, FundsHistoryActivity::class.java))
            .setup().visible().get()
        val pager = history.findViewById<ViewPager>(R.id.view_pager)
        waitFor { historyRow(pager, 0, 0) != null && historyRow(pager, 1, 0) != null }
        val withdrawal = historyRow(pager, 0, 0)!!
        assertEquals("BTC - 0.2", withdrawal.text(R.id.history_title))
        assertEquals(history.getString(R.string.exchange_funds_tx_pending_email_auth), withdrawal.text(R.id.history_button_positive))
        assertEquals("bc1qexternaladdress", withdrawal.text(R.id.history_address))
        assertEquals("BTC - 0.5", historyRow(pager, 1, 0)!!.text(R.id.history_title))

        // a pending withdrawal's row offers the cancel action
        withdrawal.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        findText(dialog.window!!.decorView, history.getString(R.string.exchange_funds_cancel_withdrawal))!!.performClick()
        waitFor { server.wallet.withdrawals.single().status == "tx_cancelled" }
        assertEquals(BigDecimal("1.5"), account.balance("BTC").total.stripTrailingZeros())
        // the row follows the withdrawal's state (polled every 5 seconds)
        waitFor(15) {
            historyRow(pager, 0, 0)?.text(R.id.history_button_positive) == history.getString(R.string.exchange_funds_tx_status_cancelled)
        }

        // a deposit's row opens its transaction on the currency's block explorer
        history.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        assertEquals(1, pager.currentItem)
        historyRow(pager, 1, 0)!!.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString, opened.dataString!!.startsWith("https://explorer.exchange.example/btc/tx/"))
        assertEquals(deposit.id.replace("-", ""), historyRow(pager, 1, 0)!!.text(R.id.history_txid))
    }

    @Test
    fun depositGuideLeadsToTheBuyGuideOrToTheDepositScreen() {
        // MainActivity's deposit check starts the guide without extras
        val app = RuntimeEnvironment.getApplication()
        val guide = Robolectric.buildActivity(DepositGuideActivity::class.java, Intent(app, DepositGuideActivity::class.java))
            .setup().visible().get()
        guide.findViewById<View>(R.id.card_view_box).performClick()
        waitFor { guide.supportFragmentManager.findFragmentById(R.id.container) is BuyCryptoGuideFragment }

        guide.findViewById<View>(R.id.card_view_crypto).performClick()
        waitFor { guide.supportFragmentManager.findFragmentById(R.id.container) is DepositGuideFragment }
        guide.findViewById<View>(R.id.deposit_btn).performClick()
        waitFor { shadowOf(guide).peekNextStartedActivity() != null }
        assertEquals(DepositActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }

    @Test
    fun transferMovesTheAmountFromTheExchangeWalletToTheMarginWallet() {
        val server = serverRule.server
        val account = server.addUser(email, password, balances = mapOf("BTC" to "1"))
        logIn(email, password)
        loadCurrencies()

        // the wallet's transfer action starts the form with the coin picked
        val app = RuntimeEnvironment.getApplication()
        val transfer = Robolectric.buildActivity(TransferActivity::class.java, Intent(app, TransferActivity::class.java).putExtra("currency", "BTC"))
            .setup().visible().get()
        val amount = transfer.findViewById<CobxEditText>(R.id.amount_field)
        val button = transfer.findViewById<View>(R.id.transfer_btn)
        // the form's first binding pass, which hooks the amount to the view model
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        amount.text = "0.4"
        waitFor { button.isEnabled }
        // more than the exchange wallet holds disables the transfer
        amount.text = "2"
        waitFor { !button.isEnabled }

        amount.text = "0.4"
        waitFor { button.isEnabled }
        button.performClick()
        waitFor { transfer.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).resultCode)
        assertEquals(0, BigDecimal("0.6").compareTo(account.balance("BTC").total))
        assertEquals(0, BigDecimal("0.4").compareTo(account.balance("BTC", "margin").total))
    }

    @Test
    fun currencyDetailShowsTheCurrencysTotalAcrossWalletsOnTheWalletItWasOpenedFrom() {
        val server = serverRule.server
        val account = server.addUser(email, password, balances = mapOf("BTC" to "0.75"))
        account.balance("BTC", "margin").total = BigDecimal("0.25")
        logIn(email, password)
        loadCurrencies()

        // a wallet row starts the screen with the row's currency and wallet
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, CurrencyActivity::class.java).putExtra("currency", "BTC").putExtra("wallet_type", "MARGIN")
        val currency = Robolectric.buildActivity(CurrencyActivity::class.java, intent).setup().visible().get()
        val total = currency.findViewById<TextView>(R.id.currency_balance)
        waitFor { total.text.isNotEmpty() }
        assertEquals(0, BigDecimal.ONE.compareTo(BigDecimal(total.text.toString())))
        assertEquals(1, currency.findViewById<ViewPager>(R.id.view_pager).currentItem)
        assertTrue(findText(currency.window.decorView, "Bitcoin - BTC") != null)
    }

    @Test
    fun depositCreatesTheCoinsAddressOnFirstVisitAndShowsItWithItsQrCode() {
        val server = serverRule.server
        val account = server.addUser(email, password)
        account.kycLevel = 1
        logIn(email, password)
        loadCurrencies()
        val app = RuntimeEnvironment.getApplication()
        // the main screen has loaded the user, whose KYC level the deposit checks
        app.getUserRepository().userInfo.subscribe(deposit.viewmodel.UserConsumer)
        waitFor { PreferenceStore.getInstance().userInfo != null }

        // the wallet page's deposit button starts the screen without extras: the last chosen coin, ETH at first
        val deposit = Robolectric.buildActivity(DepositActivity::class.java, Intent(app, DepositActivity::class.java))
            .setup().visible().get()
        val address = deposit.findViewById<TextView>(R.id.deposit_address)
        waitFor { address.text.isNotEmpty() }
        val created = server.wallet.depositAddresses.single()
        assertEquals("ETH", created.currency)
        assertEquals(created.address, address.text.toString())
        assertTrue(deposit.findViewById<ImageView>(R.id.deposit_address_image).drawable is BitmapDrawable)

        // copy puts the address on the clipboard
        deposit.findViewById<View>(R.id.deposit_copy_address).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitFor { clipboard.hasPrimaryClip() }
        assertEquals(created.address, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
