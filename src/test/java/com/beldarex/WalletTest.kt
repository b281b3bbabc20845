/*
 * Drives the app's wallet screens under Robolectric against an in-process exchange server held by
 * a JUnit rule. Each test seeds the server with a user and balances, then walks the screens the
 * way a user would. When a tap starts a screen, the test builds that activity from the intent the
 * shadow recorded, and it hands results back by hand. Polling with waitFor lets background calls
 * and layout settle before each check. The top-level helpers log in, open the wallet tab and
 * return one of its pager pages. The helpers inside the class find rows, texts and activities
 * started for a result.
 */
package com.beldarex

import account.settings.EmailVerificationFragment
import android.Manifest
import android.content.Intent
import android.os.Environment
import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.features.accounts.IdentityAuthActivity
import com.beldarex.features.wallet.choose.ChooseCoinActivity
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
import com.beldarex.features.wallet.currency.CurrencyActivity
import com.beldarex.features.main.NewMainActivity
import com.beldarex.features.wallet.transfer.TransferActivity
import com.beldarex.widget.CobxEditText
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.main.PreferenceStore
import app.enummap.message.WithdrawAddressFragment
import app.enummap.message.WithdrawAddressUi
import app.enummap.withdraw.WithdrawalFragment
import com.beldarex.features.authentication.ConfirmActivity
import com.beldarex.features.authentication.login.PinCodeActivity
import com.beldarex.features.wallet.choose.ChooseAddressActivity
import com.beldarex.features.wallet.withdraw.WithdrawalActivity
import com.google.android.material.textfield.TextInputLayout
import android.net.Uri
import androidx.fragment.app.FragmentManager
import app.main.StatePagerAdapter
import app.enummap.wallet.WalletTabsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.widget.EditText
import account.settings.VerifySuccessFragment
import com.beldarex.features.authentication.TwoFaActivity
import android.widget.CheckBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import exchange.server.ExchangeServer
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.time.Duration

/** Logs [email] in and shows the main screen's wallet tab, once the app has loaded the user. */
internal fun openWalletTab(server: ExchangeServer, email: String): NewMainActivity {
    // Everything below needs the logged-in main screen. The wallet tab is then chosen through the
    // bottom navigation, so the same listener a user's tap would fire runs.
    val main = openMainLoggedIn(server, email)
    main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_wallet
    // The tabs fragment may sit inside another fragment's child manager, so the lookup searches
    // the whole fragment tree. Its view existing means the tab has been created and attached.
    waitFor { main.supportFragmentManager.walletTabs()?.view != null }
    // the main screen has loaded the user, whose KYC level the deposit and withdraw screens check as they open
    waitFor { PreferenceStore.getInstance().userInfo != null }
    // Drops every intent queued while the main screen loaded. After this, a caller's
    // nextStartedActivity returns only what its own taps start.
    shadowOf(main).clearNextStartedActivities()
    return main
}

/** The page of [wallet] (0 exchange, 1 margin, 2 funding) on the wallet tab, once its rows are laid out. */
internal fun walletPage(main: NewMainActivity, wallet: Int): View {
    // The `!!` only holds after openWalletTab has waited for the tabs fragment's view.
    val pager = main.supportFragmentManager.walletTabs()!!.requireView().findViewById<ViewPager>(R.id.view_pager)
    pager.currentItem = wallet
    // The wait below can only end if the fragment this returns is the one the pager attaches for
    // that position.
    val page = (pager.adapter as StatePagerAdapter).getItem(wallet)
    // A missing view or list counts as zero rows, so polling continues instead of throwing. A page
    // that never lays out a row makes the wait run out.
    waitFor { (page.view?.findViewById<RecyclerView>(R.id.recycler_view)?.childCount ?: 0) > 0 }
    return page.requireView()
}

/**
 * Depth-first search. It returns the first WalletTabsFragment among this manager's fragments,
 * otherwise the first one found in any fragment's child manager, otherwise null. `as?` binds
 * tighter than the elvis, so a non-matching fragment falls through to its children.
 */
private fun FragmentManager.walletTabs(): WalletTabsFragment? =
    fragments.firstNotNullOfOrNull { it as? WalletTabsFragment ?: it.childFragmentManager.walletTabs() }

/**
 * Runs the Android framework classes on the JVM, so activities, views and the main looper are
 * driven directly from the test thread.
 */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @get:Rule
    val serverRule = ServerRule()

    /**
     * The credentials every test registers on the server before opening any screen.
     */
    private val email = "wallet@example.com"
    private val password = "Secret-pass1"

    /** The app's connectivity probe reaches the server, so the main screen loads the market data once logged in. */
    @Before
    fun routeOutsideHttpToTheServer() = useServerAsInternet()

    /**
     * Undoes the routing set up before the test, so the next test starts without it.
     */
    @After
    fun clearProxy() = clearServerAsInternet()

    /** The row at [position] of the history page [page] (0 withdrawals, 1 deposits), once laid out. */
    private fun historyRow(pager: ViewPager, page: Int, position: Int): View? {
        // Advances the paused main looper by 20 ms on every call. Called repeatedly from waitFor,
        // this lets posted work, layout and polling timers run between checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Returns null rather than throwing while the pager has no adapter yet, so a caller's
        // waitFor keeps polling.
        val adapter = pager.adapter as? FundsHistoryPagerAdapter ?: return null
        val list = adapter.getItem(page).view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return null
        // Gives null for a position that has no laid-out view holder, as well as for one beyond
        // the list.
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /**
     * Reads a TextView child's text by id. A missing id fails with a null pointer, because
     * findViewById's result is not checked.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Binds the top-level helper to this test's server and account email.
     */
    private fun openWalletTab() = openWalletTab(serverRule.server, email)

    /** Taps [currency]'s row on the wallet tab's page [wallet]: the currency screen it starts. */
    private fun openCurrency(currency: String, wallet: Int = 0): CurrencyActivity {
        val main = openWalletTab()
        val list = walletPage(main, wallet).findViewById<RecyclerView>(R.id.recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }.single { findText(it, currency) != null }.performClick()
        // setup() takes the activity through create, start and resume. The intent is the one the
        // row's click recorded on the main activity's shadow.
        return Robolectric.buildActivity(CurrencyActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
    }

    /** Opens the coin list [pick] started, searches it for Bitcoin and taps the one row left. */
    private fun pickBitcoin(pick: ShadowActivity.IntentForResult): ChooseCoinActivity {
        // The picker is built from the intent the caller's screen started for a result, so it sees
        // that screen's extras.
        val coins = Robolectric.buildActivity(ChooseCoinActivity::class.java, pick.intent).setup().visible().get()
        val list = coins.findViewById<RecyclerView>(R.id.recycler_view)
        // The options menu is rebuilt and the looper drained before the search query is set.
        coins.invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        coins.setSearchQuery("bitcoin")
        // Exactly one coin must match "bitcoin". A filter that leaves none, or several, makes the
        // wait run out.
        waitFor { list.adapter!!.itemCount == 1 }
        // findViewHolderForAdapterPosition only sees rows that have been laid out, so the rows are
        // laid out before the tap.
        list.layOutRows()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Returning the picker lets the caller read its result code and intent and feed them back
        // to the screen that asked.
        return coins
    }

    /**
     * Depth-first search for the first TextView whose text equals [text] exactly, with no
     * trimming. A non-matching TextView is not a ViewGroup, so it yields null. The lazy sequence
     * stops at the first hit.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findText(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    @Test
    fun fundsHistoryShowsDepositsAndWithdrawalsAndCancellingAPendingWithdrawalReturnsItsAmount() {
        val server = serverRule.server
        // Only the exchange wallet is seeded, with 1 BTC.
        val account = server.addUser(email, password, balances = mapOf("BTC" to "1"))
        val deposit = server.deposit(email, "BTC", "0.5")
        server.wallet.withdraw(account, "BTC", BigDecimal("0.2"), "bc1qexternaladdress")
        // The deposit adds 0.5 and the pending withdrawal takes 0.2 straight away: 1 + 0.5 − 0.2 =
        // 1.3. stripTrailingZeros is needed because BigDecimal equals also compares scale.
        assertEquals(BigDecimal("1.3"), account.balance("BTC").total.stripTrailingZeros())

        // the wallet's history menu item starts the screen
        val main = openWalletTab()
        shadowOf(main).clickMenuItem(R.id.action_history)
        // The history screen is built from the intent the menu click recorded.
        val history = Robolectric.buildActivity(FundsHistoryActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().visible().get()
        val app = RuntimeEnvironment.getApplication()
        val pager = history.findViewById<ViewPager>(R.id.view_pager)
        // Page 0 lists withdrawals and page 1 lists deposits. Both first rows must be laid out
        // before either is read.
        waitFor { historyRow(pager, 0, 0) != null && historyRow(pager, 1, 0) != null }
        val withdrawal = historyRow(pager, 0, 0)!!
        // A row's title is the coin and the amount joined by " - ".
        assertEquals("BTC - 0.2", withdrawal.text(R.id.history_title))
        // A withdrawal still waiting for mail confirmation shows that pending-email label on its
        // positive button.
        assertEquals(history.getString(R.string.exchange_funds_tx_pending_email_auth), withdrawal.text(R.id.history_button_positive))
        assertEquals("bc1qexternaladdress", withdrawal.text(R.id.history_address))
        assertEquals("BTC - 0.5", historyRow(pager, 1, 0)!!.text(R.id.history_title))

        // a pending withdrawal's row offers the cancel action
        withdrawal.performClick()
        // The dialog the row's click opened is the latest one shown.
        val dialog = ShadowDialog.getLatestDialog()
        // The `!!` fails the test when the dialog holds no cancel option.
        findText(dialog.window!!.decorView, history.getString(R.string.exchange_funds_cancel_withdrawal))!!.performClick()
        // Cancelling runs a server request, so the test polls the server's record until its status
        // changes.
        waitFor { server.wallet.withdrawals.single().status == "tx_cancelled" }
        // The 0.2 comes back: 1.3 + 0.2 = 1.5.
        assertEquals(BigDecimal("1.5"), account.balance("BTC").total.stripTrailingZeros())
        // the row follows the withdrawal's state (polled every 5 seconds)
        waitFor(15) {
            historyRow(pager, 0, 0)?.text(R.id.history_button_positive) == history.getString(R.string.exchange_funds_tx_status_cancelled)
        }

        // a deposit's row opens its transaction on the currency's block explorer
        history.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // Selecting the tab must also move the pager.
        assertEquals(1, pager.currentItem)
        historyRow(pager, 1, 0)!!.performClick()
        // The browser intent is read from the application's shadow, not the history activity's.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Passing the URL as the message shows the actual link when the check fails.
        assertTrue(opened.dataString, opened.dataString!!.startsWith("https://explorer.exchange.example/btc/tx/"))
        // The row shows the deposit's id with its hyphens removed as the transaction id.
        assertEquals(deposit.id.replace("-", ""), historyRow(pager, 1, 0)!!.text(R.id.history_txid))
    }

    @Test
    fun depositGuideLeadsToTheBuyGuideOrToTheDepositScreen() {
        // the main screen offers a user with no deposits the guide once logged in
        val main = openMainLoggedIn(serverRule.server, email, leaveDepositGuide = false)
        // peek leaves the intent queued; the next line consumes it.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val started = shadowOf(main).nextStartedActivity
        assertEquals(DepositGuideActivity::class.java.name, started.component!!.className)
        val guide = Robolectric.buildActivity(DepositGuideActivity::class.java, started).setup().visible().get()
        // The box card swaps the buy-crypto guide into the container.
        guide.findViewById<View>(R.id.card_view_box).performClick()
        waitFor { guide.supportFragmentManager.findFragmentById(R.id.container) is BuyCryptoGuideFragment }

        // The crypto card replaces it with the deposit guide, whose button starts the deposit
        // screen.
        guide.findViewById<View>(R.id.card_view_crypto).performClick()
        waitFor { guide.supportFragmentManager.findFragmentById(R.id.container) is DepositGuideFragment }
        guide.findViewById<View>(R.id.deposit_btn).performClick()
        waitFor { shadowOf(guide).peekNextStartedActivity() != null }
        assertEquals(DepositActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }

    @Test
    fun transferFromTheWalletTabMovesTheAmountOutOfTheMarginWalletUpToItsLimit() {
        val server = serverRule.server
        // Seeds 1 BTC in the exchange wallet; the margin wallet is then set to 0.3 BTC.
        val account = server.addUser(email, "Secret-pass1", balances = mapOf("BTC" to "1"))
        account.balance("BTC", "margin").total = BigDecimal("0.3")
        val main = openWalletTab()
        // the wallet's transfer action has a coin picked, then starts the form for it
        shadowOf(main).clickMenuItem(R.id.action_transfer)
        // The transfer action starts the coin picker for a result, and this returns that request.
        val pick = shadowOf(main).nextStartedActivityForResult
        val coins = pickBitcoin(pick)
        // Feeding the picker's result back to the main screen makes it start the transfer form for
        // the picked coin.
        shadowOf(main).receiveResult(pick.intent, shadowOf(coins).resultCode, shadowOf(coins).resultIntent)
        val transfer = Robolectric.buildActivity(TransferActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        val amount = transfer.findViewById<CobxEditText>(R.id.amount_field)
        val button = transfer.findViewById<View>(R.id.transfer_btn)
        // The same "not enough" message is expected whichever wallet the amount exceeds.
        val notEnough = transfer.getString(R.string.exchange_msg_balance_not_enough)
        // the form's first binding pass, which hooks the amount to the view model
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // more than the exchange wallet holds is refused, typed before or after its balance arrives
        amount.text = "2"
        // 2 BTC exceeds the exchange wallet's 1 BTC.
        waitFor { amount.error?.toString() == notEnough }
        // from the margin wallet: 0.3 BTC, within what its tradable value allows; the source is a choice on the screen
        transfer.layOutScreen()
        val fromMargin = transfer.findViewById<View>(R.id.from_margin_radio_btn)
        // getGlobalVisibleRect returns false for a view with no visible area on screen.
        assertTrue(fromMargin.getGlobalVisibleRect(Rect()))
        fromMargin.performClick()
        transfer.findViewById<View>(R.id.to_exchange_radio_btn).performClick()
        // 0.5 exceeds the margin wallet's 0.3 BTC, so the error shows and the button turns off.
        amount.text = "0.5"
        waitFor { amount.error?.toString() == notEnough && !button.isEnabled }
        // 0.125 is within 0.3, so the error clears and the button turns on.
        amount.text = "0.125"
        waitFor { button.isEnabled }
        assertNull(amount.error)
        // zero moves nothing: its error shows and the button goes off
        amount.text = "0"
        waitFor { amount.error != null && !button.isEnabled }
        amount.text = "0.125"
        waitFor { button.isEnabled }
        // spent elsewhere meanwhile (0.1 BTC left): the server refuses, and the form stays open with the failure message
        account.balance("BTC", "margin").total = BigDecimal("0.1")
        // The form still holds 0.125, which now exceeds the server's 0.1, so the server refuses.
        button.performClick()
        waitFor { server.requestLog.contains("POST /v1/wallet/transfer") }
        // The real-time pause gives the background response time to arrive; the idle then runs
        // whatever it posted to the main thread.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        val success = transfer.getString(R.string.exchange_funds_transfer_successful)
        // A refused transfer must not close the form.
        assertFalse(transfer.isFinishing)
        val failed = transfer.getString(R.string.exchange_alerts_wallet_transfer_failed)
        // The snackbar's text view id comes from the Material library.
        waitFor { transfer.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == failed }
        assertNotEquals(success, ShadowToast.getTextOfLatestToast())
        // 0.1 is exactly what remains, so this second attempt succeeds.
        amount.text = "0.1"
        button.performClick()
        waitFor { transfer.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).resultCode)
        assertEquals(success, ShadowToast.getTextOfLatestToast())
        // The form hands the moved amount back as a string extra.
        assertEquals("0.1", shadowOf(transfer).resultIntent.getStringExtra("amount"))
        // Margin: 0.1 − 0.1 = 0. compareTo ignores scale, so 0.0 and 0 compare equal.
        assertEquals(0, BigDecimal.ZERO.compareTo(account.balance("BTC", "margin").total))
        // Exchange: 1 + 0.1 = 1.1.
        assertEquals(0, BigDecimal("1.1").compareTo(account.balance("BTC").total))
    }

    @Test
    fun currencyDetailShowsTheCurrencysTotalAcrossWalletsOnTheWalletItWasOpenedFrom() {
        val server = serverRule.server
        // Seeds 0.75 BTC in the exchange wallet; the margin wallet then gets 0.25.
        val account = server.addUser(email, password, balances = mapOf("BTC" to "0.75"))
        account.balance("BTC", "margin").total = BigDecimal("0.25")
        // a margin wallet row starts the screen with the row's currency and wallet
        val currency = openCurrency("BTC", 1)
        val total = currency.findViewById<TextView>(R.id.currency_balance)
        waitFor { total.text.isNotEmpty() }
        // The header shows the total across wallets: 0.75 + 0.25 = 1, compared ignoring scale.
        assertEquals(0, BigDecimal.ONE.compareTo(BigDecimal(total.text.toString())))
        // The screen's pager opens on the wallet it was launched from.
        assertEquals(1, currency.findViewById<ViewPager>(R.id.view_pager).currentItem)
        assertTrue(findText(currency.window.decorView, "Bitcoin - BTC") != null)
        // the margin page shows the margin wallet's balance
        val marginTotal = currency.pages[1].findViewById<TextView>(R.id.currency_total_value)
        waitFor { marginTotal.text.isNotEmpty() }
        // isShown also requires every ancestor to be visible.
        assertTrue(marginTotal.isShown)
        assertEquals(0, BigDecimal("0.25").compareTo(BigDecimal(marginTotal.text.toString())))
    }

    @Test
    fun depositCreatesTheCoinsAddressOnFirstVisitShowsItWithItsQrCodeAndSwitchesToAChosenCoin() {
        val server = serverRule.server
        // No balances are seeded. Level 1 passes the KYC check the deposit screen makes as it
        // opens.
        val account = server.addUser(email, password)
        account.kycLevel = 1
        val main = openWalletTab()
        val app = RuntimeEnvironment.getApplication()

        // the wallet page's deposit button starts the screen without extras: the last chosen coin, ETH at first
        walletPage(main, 0).findViewById<View>(R.id.deposit_btn).performClick()
        // The controller is kept so the screen can later be paused, stopped and resumed around the
        // coin picker.
        val depositController = Robolectric.buildActivity(DepositActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().visible()
        val deposit = depositController.get()
        val address = deposit.findViewById<TextView>(R.id.deposit_address)
        waitFor { address.text.isNotEmpty() }
        // single() proves the first visit created exactly one address on the server.
        val created = server.wallet.depositAddresses.single()
        assertEquals("ETH", created.currency)
        assertEquals(created.address, address.text.toString())
        // The QR code is drawn as a bitmap from the address.
        assertTrue(deposit.findViewById<ImageView>(R.id.deposit_address_image).drawable is BitmapDrawable)

        // copy puts the address on the clipboard
        deposit.findViewById<View>(R.id.deposit_copy_address).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copying may complete asynchronously, so the test polls the clipboard first.
        waitFor { clipboard.hasPrimaryClip() }
        assertEquals(created.address, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // save asks for storage first; once granted, it writes the QR code into the pictures and has the gallery index it
        val save = deposit.findViewById<View>(R.id.deposit_save_qr_code)
        save.performClick()
        // The first tap only asks for storage permission; nothing is written yet.
        waitFor { shadowOf(deposit).lastRequestedPermission != null }
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(deposit).lastRequestedPermission.requestedPermissions.single())
        // Granting on the application's shadow lets the second tap pass the permission check.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // mkdirs makes the directory exist; otherwise listFiles returns null and the `!!` below
        // would throw.
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        save.performClick()
        waitFor { pictures.listFiles()!!.isNotEmpty() }
        val saved = pictures.listFiles()!!.single()
        // The file name begins with the coin and then the address, and the file must not be empty.
        assertTrue(saved.name, saved.name.startsWith("ETH-${created.address}") && saved.length() > 0)
        // The last media-scanner broadcast must carry the saved file's Uri.
        assertEquals(Uri.fromFile(saved), shadowOf(app).broadcastIntents.last { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }.data)

        // the coin button opens the coin list, searched by name; back on the screen, the picked coin's address shows
        val pick = startedForResult(deposit) { deposit.findViewById<View>(R.id.deposit_coin).performClick() }
        // The picker receives the current coin in its "currency" extra.
        assertEquals("ETH", pick.intent.getStringExtra("currency"))
        // Pausing and stopping the deposit screen mirrors what the platform does while another
        // screen is in front.
        depositController.pause().stop()
        val coins = pickBitcoin(pick)
        assertTrue(coins.isFinishing)
        // The result is delivered before start and resume, the same order in which the platform
        // calls onActivityResult.
        shadowOf(deposit).receiveResult(pick.intent, shadowOf(coins).resultCode, shadowOf(coins).resultIntent)
        depositController.start().resume()
        // The server creates the BTC address on demand once the picked coin is shown.
        waitFor { server.wallet.depositAddresses.any { it.currency == "BTC" } }
        val btc = server.wallet.depositAddresses.single { it.currency == "BTC" }
        waitFor { address.text.toString() == btc.address }
    }

    /** Logs in and opens the withdraw screen through the wallet row of [currency] and its page's withdraw button. */
    private fun openWithdrawal(currency: String): WithdrawalActivity {
        // openCurrency defaults to page 0, the exchange wallet.
        val page = openCurrency(currency)
        // Waits until the header balance has loaded before checking the buttons.
        waitFor { page.findViewById<TextView>(R.id.currency_balance).text.isNotEmpty() }
        // the exchange page offers the withdraw button
        val withdraw = page.findViewById<View>(R.id.withdraw_btn)
        // The withdraw button must be visible on the exchange page.
        assertTrue(withdraw.isShown)
        withdraw.performClick()
        val withdrawal = Robolectric.buildActivity(WithdrawalActivity::class.java, shadowOf(page).nextStartedActivity)
            .setup().visible().get()
        // the balance and the day's remaining limit are loaded
        waitFor(30) { form(withdrawal)?.viewModel?.loadState?.value == 0 && withdrawal.findViewById<View>(R.id.loading_progressbar).visibility == View.GONE }
        // The screen is returned only once loading has finished and the progress bar is gone.
        return withdrawal
    }

    /**
     * Null while the container holds another fragment, such as the address screen or the
     * verification screen, so callers choose between ?. and !!.
     */
    private fun form(withdrawal: WithdrawalActivity) = withdrawal.supportFragmentManager.findFragmentById(R.id.container) as? WithdrawalFragment

    /** Runs [action] and returns the screen it starts for a result. */
    private fun startedForResult(activity: Activity, action: () -> Unit): ShadowActivity.IntentForResult {
        // The empty loop consumes every queued for-result intent. After it, the peek below can
        // only see what [action] starts.
        while (shadowOf(activity).nextStartedActivityForResult != null) Unit
        action()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // Consumes the intent that the peek saw.
        return shadowOf(activity).nextStartedActivityForResult
    }

    private fun addressScreen(withdrawal: WithdrawalActivity): View {
        // The add button swaps the address screen into the container, and the caller works on that
        // screen's view.
        withdrawal.findViewById<View>(R.id.withdrawal_address_add).performClick()
        waitFor { withdrawal.supportFragmentManager.findFragmentById(R.id.container) is WithdrawAddressFragment }
        return withdrawal.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
    }

    /** The add button's screen hands a typed address straight back to the form. */
    private fun enterAddress(withdrawal: WithdrawalActivity, address: String) {
        val add = addressScreen(withdrawal)
        add.findViewById<TextInputLayout>(WithdrawAddressUi.addressFieldId).editText!!.setText(address)
        // The direct-withdraw button skips the address book and returns to the form with the
        // address filled in.
        add.findViewById<View>(WithdrawAddressUi.directWithdrawButtonId).performClick()
        waitFor { withdrawal.findViewById<TextView>(R.id.address)?.text?.toString() == address }
    }

    @Test
    fun withdrawTakesTheAmountFromTheBalanceAndShowsInTheHistory() {
        val server = serverRule.server
        // Seeds 1 BTC in the exchange wallet.
        val account = server.addUser(email, password, balances = mapOf("BTC" to "1"))
        val withdrawal = openWithdrawal("BTC")

        // the day's limit for the user's level (2 BTC), none of it used yet
        assertEquals(withdrawal.getString(R.string.exchange_funds_today_remaining_mobile, "2.00", "BTC"),
            withdrawal.findViewById<TextView>(R.id.withdrawal_remaining).text.toString())
        // The form's address field is filled through the add screen.
        enterAddress(withdrawal, "bc1qexternaladdress")
        val amount = withdrawal.findViewById<TextInputLayout>(R.id.withdrawal_amount)
        val button = withdrawal.findViewById<View>(R.id.withdrawal_withdrawal)
        withdrawal.findViewById<CheckBox>(R.id.withdrawal_checkBox).performClick()
        // more than the balance holds is refused
        amount.editText!!.setText("1.5")
        // 1.5 exceeds the 1 BTC balance.
        waitFor { amount.error != null }
        assertFalse(button.isEnabled)
        // 0.2 is within the balance and the day's 2 BTC limit.
        amount.editText!!.setText("0.2")
        waitFor { button.isEnabled }
        assertNull(amount.error)
        // what arrives is the amount less the coin's network fee (0.0005 BTC)
        waitFor { form(withdrawal)!!.viewModel.customFee.value != null }
        // 0.2 − 0.0005 = 0.1995.
        assertEquals("0.1995 BTC", form(withdrawal)!!.viewModel.receivedAmount.value)

        // the PIN is asked first
        val pin = startedForResult(withdrawal) { button.performClick() }
        assertEquals(PinCodeActivity::class.java.name, pin.intent.component!!.className)
        // An OK result stands for a correct PIN and lets the request go out.
        shadowOf(withdrawal).receiveResult(pin.intent, Activity.RESULT_OK, Intent())
        waitFor { server.wallet.withdrawals.isNotEmpty() }
        val sent = server.wallet.withdrawals.single()
        assertEquals("bc1qexternaladdress", sent.address)
        // The amount recorded on the server is the typed 0.2, not the net 0.1995.
        assertEquals(0, BigDecimal("0.2").compareTo(sent.amount))
        // The balance drops at once: 1 − 0.2 = 0.8.
        assertEquals(0, BigDecimal("0.8").compareTo(account.balance("BTC").total))
        // it waits for the mailed link: the screen tells to confirm by mail
        waitFor { withdrawal.supportFragmentManager.findFragmentById(R.id.container) is EmailVerificationFragment }
        assertTrue(server.emails.any { it.to == email && it.kind == "confirmWithdrawal" })
        // the screen's history menu item lists it
        shadowOf(withdrawal).clickMenuItem(R.id.action_history)
        // The history screen opened from the withdraw screen lists the new withdrawal on page 0.
        val history = Robolectric.buildActivity(FundsHistoryActivity::class.java, shadowOf(withdrawal).nextStartedActivity).setup().visible().get()
        val pager = history.findViewById<ViewPager>(R.id.view_pager)
        waitFor { historyRow(pager, 0, 0) != null }
        assertEquals("BTC - 0.2", historyRow(pager, 0, 0)!!.text(R.id.history_title))
    }

    @Test
    fun anAddressAddedToTheAddressBookIsListedOnceConfirmedPickedForTheFormAndDeleted() {
        val server = serverRule.server
        // Seeds 1 ETH in the exchange wallet.
        server.addUser(email, password, balances = mapOf("ETH" to "1"))
        val withdrawal = openWithdrawal("ETH")

        val add = addressScreen(withdrawal)
        // One field takes the label for the address book entry and the other takes the address
        // itself.
        add.findViewById<TextInputLayout>(WithdrawAddressUi.addressInputId).editText!!.setText("Cold wallet")
        add.findViewById<TextInputLayout>(WithdrawAddressUi.addressFieldId).editText!!.setText("0xc01dwallet")
        // Saving to the address book sends a confirmation mail instead of returning to the form.
        add.findViewById<View>(WithdrawAddressUi.whitelistButtonId).performClick()
        // the mail's link confirms it
        waitFor { server.emails.any { it.to == email && it.kind == "confirmAddWithdrawalWallet" } }
        val app = RuntimeEnvironment.getApplication()
        // The link comes from the latest mail of that kind for this user.
        val link = server.emails.last { it.to == email && it.kind == "confirmAddWithdrawalWallet" }.link
        // Setting the package lets the link resolve to this app, the way opening it from the mail
        // would.
        val confirm = Robolectric.buildActivity(ConfirmActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)).setup().get()
        // The confirm screen finishes once the server has accepted the link.
        waitFor { confirm.isFinishing }
        assertTrue(server.wallet.savedAddresses.single().confirmed)

        // Passing null with the inclusive flag pops the whole back stack, which leaves the form in
        // the container.
        withdrawal.supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        waitFor { form(withdrawal)?.view != null }
        // The address field opens the address book for a result.
        val choose = startedForResult(withdrawal) { withdrawal.findViewById<View>(R.id.withdrawal_address).performClick() }
        val book = Robolectric.buildActivity(ChooseAddressActivity::class.java, choose.intent).setup().visible().get()
        val list = book.findViewById<RecyclerView>(R.id.address_list)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // an ETH address is named with its network
        assertEquals("Cold wallet (ERC20)", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.name).text.toString())
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Picking an entry finishes the book at once.
        assertTrue(book.isFinishing)
        shadowOf(withdrawal).receiveResult(choose.intent, shadowOf(book).resultCode, shadowOf(book).resultIntent)
        waitFor { withdrawal.findViewById<TextView>(R.id.address).text.toString() == "0xc01dwallet" }
        // The pick reaches the view model's request, not just the field's text.
        assertEquals("0xc01dwallet", form(withdrawal)!!.viewModel.withdrawalRequest.value!!.address)

        // a long press deletes it from the book; the picked address is no longer handed back
        val again = startedForResult(withdrawal) { withdrawal.findViewById<View>(R.id.withdrawal_address).performClick() }
        val book2 = Robolectric.buildActivity(ChooseAddressActivity::class.java, again.intent).setup().visible().get()
        val list2 = book2.findViewById<RecyclerView>(R.id.address_list)
        waitFor { list2.findViewHolderForAdapterPosition(0) != null }
        // A long press opens a list dialog of actions for the entry.
        list2.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val menu = ShadowDialog.getLatestDialog() as MaterialDialog
        // The dialog's list has no size under Robolectric until it is measured and laid out. The
        // 1000 × 1000 bounds only make its first row exist, and that row is the one clicked.
        menu.recyclerView.run { measure(0, 0); layout(0, 0, 1000, 1000); findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        // The server's book empties and the screen shows its empty view.
        waitFor { server.wallet.savedAddresses.isEmpty() && book2.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
        assertEquals("", book2.intent.getStringExtra("address"))
    }

    @Test
    fun withdrawingWithTwoFactorAuthenticationAsksForTheCodeBeforeTheMailIsSent() {
        val server = serverRule.server
        val account = server.addUser(email, password, balances = mapOf("BTC" to "1"))
        val withdrawal = openWithdrawal("BTC")
        // Two-factor authentication is switched on after the screen has opened, so it only affects
        // the submit.
        account.twoFa = "sms"
        enterAddress(withdrawal, "bc1qexternaladdress")
        withdrawal.findViewById<CheckBox>(R.id.withdrawal_checkBox).performClick()
        withdrawal.findViewById<TextInputLayout>(R.id.withdrawal_amount).editText!!.setText("0.1")
        val button = withdrawal.findViewById<View>(R.id.withdrawal_withdrawal)
        waitFor { button.isEnabled }
        val pin = startedForResult(withdrawal) { button.performClick() }
        // Delivering the PIN result makes the form start the code screen for a result, so the
        // delivery itself is the action being waited on.
        val code = startedForResult(withdrawal) { shadowOf(withdrawal).receiveResult(pin.intent, Activity.RESULT_OK, Intent()) }
        // While the code is pending, the withdrawal waits in the two-factor state and no mail has
        // been sent.
        assertEquals("tx_pending_two_factor_auth", server.wallet.withdrawals.single().status)

        val twoFa = Robolectric.buildActivity(TwoFaActivity::class.java, code.intent).setup().get()
        // The code the server last issued is typed.
        twoFa.findViewById<EditText>(R.id.code).setText(server.lastTwoFaCode)
        twoFa.findViewById<View>(R.id.next).performClick()
        waitFor { twoFa.isFinishing }
        // A correct code moves the withdrawal on to waiting for the mail.
        assertEquals("tx_pending_email_auth", server.wallet.withdrawals.single().status)
        // back on the form, the screen tells to confirm by mail
        shadowOf(withdrawal).receiveResult(code.intent, shadowOf(twoFa).resultCode, shadowOf(twoFa).resultIntent)
        // On this path the form shows the verify-success screen, not the email verification screen
        // of the PIN-only path.
        waitFor { withdrawal.supportFragmentManager.findFragmentById(R.id.container) is VerifySuccessFragment }
        assertTrue(server.emails.any { it.to == email && it.kind == "confirmWithdrawal" })
    }

    @Test
    fun aScannedQrCodeFillsTheAddressField() {
        serverRule.server.addUser(email, password, balances = mapOf("BTC" to "1"))
        val withdrawal = openWithdrawal("BTC")
        // The scan button starts the capture screen for a result.
        val scan = startedForResult(withdrawal) { withdrawal.findViewById<View>(R.id.withdrawal_scan_qr_code).performClick() }
        assertEquals(CaptureActivityAnyOrientation::class.java.name, scan.intent.component!!.className)
        // The extras stand for a scanner that read a QR code.
        shadowOf(withdrawal).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent().putExtra("SCAN_RESULT", "bc1qscannedaddress").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"))
        // A scanned address fills the one-time address field.
        val field = withdrawal.findViewById<TextInputLayout>(R.id.withdrawal_once_address).editText!!
        waitFor { field.text.toString() == "bc1qscannedaddress" }
        assertEquals("bc1qscannedaddress", form(withdrawal)!!.viewModel.pendingAddress.value)
    }

    @Test
    fun aFrozenAccountIsToldSoOnTheWithdrawScreen() {
        val account = serverRule.server.addUser(email, password, balances = mapOf("BTC" to "1"))
        // The account is flagged on the server before the screen loads, so the screen learns of it
        // while opening.
        account.withdrawalFrozen = true
        val withdrawal = openWithdrawal("BTC")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = withdrawal.getString(R.string.exchange_funds_withdraw_frozen_notification)
        // The dialog must contain a TextView reading exactly the frozen notice.
        assertTrue(findText(ShadowDialog.getLatestDialog().window!!.decorView, message) != null)
    }

    @Test
    fun aLevelBelowTheCoinsTierIsSentFromTheWithdrawScreenToTheIdentityScreen() {
        // BTC withdrawals need level one
        serverRule.server.addUser(email, password, balances = mapOf("BTC" to "1")).kycLevel = 0
        // The account was created at level 0.
        val withdrawal = openWithdrawal("BTC")
        // The view model refuses withdrawal, and the notice text has been filled.
        waitFor { form(withdrawal)!!.viewModel.canWithdraw.value == false && withdrawal.findViewById<TextView>(R.id.withdrawal_kyc_notice).text.isNotEmpty() }
        // The notice names the level the coin requires, here 1.
        assertEquals(withdrawal.getString(R.string.exchange_funds_deposit_withdraw_kyc_invalid, 1),
            withdrawal.findViewById<TextView>(R.id.withdrawal_kyc_notice).text.toString())
        assertFalse(withdrawal.findViewById<View>(R.id.withdrawal_withdrawal).isEnabled)
        val notice = withdrawal.findViewById<View>(R.id.withdrawal_kyc_notice_button)
        assertEquals(View.VISIBLE, notice.visibility)
        // The notice's button starts the identity screen.
        notice.performClick()
        waitFor { shadowOf(withdrawal).peekNextStartedActivity() != null }
        assertEquals(IdentityAuthActivity::class.java.name, shadowOf(withdrawal).nextStartedActivity.component!!.className)
    }

    /**
     * Collects every TextView's text depth-first, in child order; EditText and Button count
     * because they extend TextView. Views of any other kind add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theWalletTabShowsEachWalletsBalancesAndTheirTotal() {
        // No balances are seeded here, so the user has whatever the server gives a new account.
        val main = openWalletTab()

        /** The rows of [wallet]'s page once laid out, and its total. */
        fun page(wallet: Int): Pair<List<View>, String> {
            // Each call switches the pager to [wallet] and waits for that page's rows.
            val page = walletPage(main, wallet)
            val list = page.findViewById<RecyclerView>(R.id.recycler_view)
            // childCount counts only attached rows, not every adapter item. The total is the
            // page's USD text.
            return (0 until list.childCount).map { list.getChildAt(it) } to page.text(R.id.wallet_usd_value)
        }
        // every coin has a row in the exchange wallet; the user's 1 BTC is worth 30000 USD at the server's price
        val (exchange, exchangeTotal) = page(0)
        // Five rows are laid out on the exchange page.
        assertEquals(5, exchange.size)
        // single() also proves only one row contains the exact text "BTC".
        val btc = texts(exchange.single { findText(it, "BTC") != null })
        // Some text in the BTC row must parse to 1, whatever its scale. The row's texts become the
        // failure message.
        assertTrue(btc.toString(), btc.any { it.toBigDecimalOrNull()?.compareTo(BigDecimal.ONE) == 0 })
        // 1 BTC × 30000 USD = 30000, shown in thousands with two decimals.
        assertEquals("30.00K", exchangeTotal)
        // the margin wallet lists the coins that can be lent, all empty
        val (margin, marginTotal) = page(1)
        // Every margin row holds a text that parses to zero.
        assertTrue(margin.all { row -> texts(row).any { it.toBigDecimalOrNull()?.signum() == 0 } })
        // A total that fails to parse gives null and fails the check, and the raw text is the
        // failure message.
        assertEquals(marginTotal, 0, marginTotal.toBigDecimalOrNull()?.signum())
    }
}
