/*
 * Drives the app's funding screens under Robolectric against the server held by ServerRule, which
 * each test seeds with accounts, balances and orders. Every test starts with addLender and
 * openFunding, which log in, open the funding tab and wait for its loan ticker; openForm then
 * switches to the form page. The await helper moves the main looper's clock between checks, so
 * data binding, layout passes and answers posted to the main thread run while a condition is
 * polled. Results are checked on screen and in the server's own offers, loans, balances and
 * request log. Activities the app starts are recorded by Robolectric, and the tests build them by
 * hand from the recorded intents.
 */
package com.beldarex

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.databinding.EditFundingOrderBinding
import app.databinding.OrderBookBinding
import app.databinding.SettingsFormBinding
import app.databinding.TabsBindingBase
import app.funding.loan.FundingOrdersFragment
import app.funding.form.FundingFormFragment
import app.funding.loan.FundingOrdersFragment2
import app.main.PreferenceStore
import com.beldarex.exchange.R
import com.beldarex.features.funding.loan.LoanRecordsActivity
import com.beldarex.features.funding.renew.FundingAutoRenewActivity
import com.beldarex.features.funding.selector.FundingCurrencySelectorActivity
import com.beldarex.features.main.NewMainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.beldarex.widget.CobxEditText
import exchange.server.Account
import funding.loan.ui.FundingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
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
class FundingTest {
    /**
     * A JUnit rule field, applied around each test; every test reaches the server and its state
     * through serverRule.server.
     */
    @get:Rule
    val serverRule = ServerRule()

    private val email = "lender@example.com"

    /**
     * Runs after each test, including a failing one, as the counterpart of the useServerAsInternet
     * call in openFunding.
     */
    @After
    fun clearProxy() = clearServerAsInternet()

    /** The lender, with 5 ETH in the funding wallet; openFunding logs in as this user. */
    private fun addLender(): Account =
        serverRule.server.addUser(email, "Secret-pass1").apply { balance("ETH", "funding").total = BigDecimal("5") }

    /** Logs in through the app and opens the main screen's funding tab, once its loan ticker has loaded. */
    private fun openFunding(): Pair<NewMainActivity, FundingFragment> {
        // the market data loads once the app's connectivity probe (routed to the server) succeeds
        useServerAsInternet()
        val main = openMainLoggedIn(serverRule.server, email)
        // the main screen has loaded the user, whose funding access the tab checks as it opens
        await { PreferenceStore.getInstance().userInfo != null }
        // Setting selectedItemId goes through the navigation view's selection handling, as a tap
        // would, and that is what adds the funding fragment.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_funding
        // single() fails the test if the tab switch left no FundingFragment or more than one.
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<FundingFragment>().single()
        // the first frame lays the pages out before any answer comes from the network
        main.layOutScreen()
        // The ticker comes from the network after the first layout; once it is set, both pages
        // below can read privaLin from their view models.
        await { fragment.viewModel.selectedTicker.value != null }
        // Drops anything started while opening, so tests that later read nextStartedActivity see
        // only what their own click started.
        shadowOf(main).clearNextStartedActivities()
        return main to fragment
    }

    /** The funding page's form tab, once its balances are loaded. */
    private fun openForm(fragment: FundingFragment): FundingFormFragment {
        // Page 1 of the view pager is the form page, and selecting it is what gets formFragment
        // added.
        fragment.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        // isAdded is checked first so the view model is only read on an added fragment; a
        // viewState of 0 is the state these tests take as loaded.
        await { fragment.formFragment.isAdded && fragment.formFragment.viewModel.viewState.value == 0 }
        return fragment.formFragment
    }

    /** Like waitFor, with the clock running: data binding and layout passes happen on frames. */
    private fun await(seconds: Long = 30, done: () -> Boolean) = waitFor(seconds) {
        // Each poll moves the main looper's clock on by 20 ms and runs whatever falls due, so
        // frames and delayed posts happen between checks; the time limit goes to waitFor
        // unchanged, 30 seconds unless given.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        done()
    }

    /**
     * The id names a CobxEditText wrapper; its inner editText is the field the tests type into.
     */
    private fun field(root: View, id: Int) = root.findViewById<CobxEditText>(id).editText

    private fun RecyclerView.texts(position: Int): List<String> {
        // A RecyclerView creates and binds rows only during layout, so the list is first measured
        // exactly 1080 px wide and at most 4000 px tall, then laid out; without this,
        // findViewHolderForAdapterPosition returns null and the !! below throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView) out += v.text.toString()
            // Depth first and in child order, so texts come out in view-tree order; buttons and
            // edit fields are included because they are TextViews too.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // The position must be one of the rows just laid out, or the holder is null and the !!
        // throws.
        walk(findViewHolderForAdapterPosition(position)!!.itemView)
        return out
    }

    private fun clickSheetItem(title: String) {
        // The sheet opens after the row click that comes before this call, so the newest dialog is
        // waited for until it shows.
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val rows = mutableListOf<TextView>()
        fun walk(v: View) {
            // Only an exact match of the whole text counts, so a row with extra words is not
            // picked up.
            if (v is TextView && v.text.toString() == title) rows += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(ShadowDialog.getLatestDialog().window!!.decorView)
        // single() fails if the title appears nowhere or more than once in the sheet, so the wrong
        // row is never clicked.
        rows.single().performClick()
    }

    @Test
    fun overviewShowsTheSelectedCurrencysLoanTicker() {
        val lender = addLender()
        val (_, fragment) = openFunding()
        // The fragment's root view was inflated through data binding; the !! fails otherwise.
        val binding = DataBindingUtil.getBinding<TabsBindingBase>(fragment.requireView())!!
        await { binding.rateTitle.text.toString() == "ETH" }
        assertEquals(0, binding.stateView.viewState)
        assertTrue(binding.amountTitle.text.isNotEmpty())
        // both pages get the ticker
        await { fragment.bookFragment.isAdded && fragment.bookFragment.viewModel.marketState.value?.privaLin?.symbol == "ETH" }
        assertEquals("ETH", fragment.formFragment.viewModel.uiState.value!!.privaLin.symbol)
        // The server logs each request as method and path; the ticker is fetched per currency
        // symbol.
        assertTrue(serverRule.server.requestLog.contains("GET /v1/market/loan_tickers/ETH"))
        // a loan taken below the day's rate reaches the tab through the feed: the day's change moves
        val change = binding.totalTitle.text.toString()
        val borrower = serverRule.server.addUser("borrower@example.com", "Passw0rd!")
        // Both placements run inside synchronized on the server's lock, so they act as one step
        // for any other code that synchronizes on it.
        synchronized(serverRule.server.lock) {
            // Lender asks and borrower bids at the same rate, 0.0003, for 1 ETH over 2 days, so
            // the two meet and become a loan.
            serverRule.server.funding.place(lender, "ETH", "ask", "limit", BigDecimal("0.0003"), BigDecimal("1"), 2)
            serverRule.server.funding.place(borrower, "ETH", "bid", "limit", BigDecimal("0.0003"), BigDecimal("1"), 2)
        }
        await { binding.totalTitle.text.toString() != change }
    }

    @Test
    fun fundingFormPlacesALendingOffer() {
        val account = addLender()
        val (_, fragment) = openFunding()
        val form = openForm(fragment)
        val view = form.requireView()
        // The rate is typed as a percentage: 0.05 reaches the server as the fraction 0.0005 (0.05
        // / 100), as checked below.
        field(view, R.id.rate_field).setText("0.05")
        field(view, R.id.amount_field).setText("1")
        field(view, R.id.period_field).setText("2")
        val offer = view.findViewById<View>(R.id.offer_btn)
        // The offer button becomes enabled only once the form accepts all three fields.
        await { offer.isEnabled }
        // the funding page gives the form its room
        form.requireActivity().layOutScreen()
        assertTrue(view.height > 0)
        offer.performClick()
        await { form.viewModel.statusMessage.value != null }
        // The expected message is the app's own string resource, read through the application
        // context, not a literal.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.exchange_alerts_funding_offer_success), form.viewModel.statusMessage.value)
        // single fails if the click placed no offer, or more than one, for this account.
        val placed = serverRule.server.funding.offers.single { it.account == account }
        assertEquals("ask", placed.side)
        assertEquals(0, BigDecimal("0.0005").compareTo(placed.rate))
        assertEquals(2, placed.period)
        // Offering 1 of the 5 ETH moves 1 into the funding wallet's onOrder amount.
        assertEquals(0, BigDecimal.ONE.compareTo(account.balance("ETH", "funding").onOrder))
    }

    @Test
    fun fundingFormBorrowsUpToTheMarginWalletsTradableValue() {
        val account = addLender()
        // The margin wallet starts with 1 ETH, and the funding wallet keeps its 5 from addLender.
        account.balance("ETH", "margin").total = BigDecimal.ONE
        val (_, fragment) = openFunding()
        val form = openForm(fragment)
        val view = form.requireView()
        field(view, R.id.rate_field).setText("0.05")
        field(view, R.id.period_field).setText("2")
        val bid = view.findViewById<View>(R.id.bid_btn)
        // 1 ETH in the margin wallet may borrow 1 ETH
        field(view, R.id.amount_field).setText("0.5")
        await { bid.isEnabled }
        // 1.5 is more than the 1 ETH the margin wallet may borrow, so bid turns disabled; going
        // back to 0.5 enables it again, showing the check follows every edit.
        field(view, R.id.amount_field).setText("1.5")
        await { !bid.isEnabled }
        field(view, R.id.amount_field).setText("0.5")
        await { bid.isEnabled }
        bid.performClick()
        // the bid meets the lowest lending offer: a loan paid into the margin wallet
        await { serverRule.server.funding.loans.any { it.borrower == account } }
        // The 1 ETH already there plus the 0.5 borrowed gives 1.5.
        assertEquals(0, BigDecimal("1.5").compareTo(account.balance("ETH", "margin").total))
    }

    @Test
    fun fundingFormRulesAndErrors() {
        val account = addLender()
        val (_, fragment) = openFunding()
        val form = openForm(fragment)
        val view = form.requireView()
        fun error(id: Int) = view.findViewById<CobxEditText>(id).error?.toString()
        field(view, R.id.rate_field).setText("101")
        assertEquals("The rate can be at most 100%", error(R.id.rate_field))
        field(view, R.id.rate_field).setText("0.00001")
        // the currency's increment, or the default minimum (0.0001 as a fraction) until it is known
        assertTrue(error(R.id.rate_field)!!.matches(Regex("The rate must be at least 0\\.0+1%")))
        // Periods run from 2 to 30 days: 1 and 31 each fall one day outside.
        field(view, R.id.period_field).setText("1")
        assertEquals("The period must be at least 2 days", error(R.id.period_field))
        field(view, R.id.period_field).setText("31")
        assertEquals("The period can be at most 30 days", error(R.id.period_field))
        // more than the funding wallet holds cannot be offered
        field(view, R.id.rate_field).setText("0.05")
        field(view, R.id.period_field).setText("2")
        field(view, R.id.amount_field).setText("1")
        val offer = view.findViewById<View>(R.id.offer_btn)
        await { offer.isEnabled }
        // 6 is more than the 5 ETH that addLender put in the funding wallet, so the offer button
        // turns disabled.
        field(view, R.id.amount_field).setText("6")
        await { !offer.isEnabled }
        // a rate the exchange refuses (above its maximum) fails on the server
        field(view, R.id.rate_field).setText("8")
        field(view, R.id.amount_field).setText("1")
        view.findViewById<View>(R.id.bid_btn).performClick()
        await { form.viewModel.statusMessage.value != null }
        // The server's refusal comes back as this fixed status text, and no offer is left on the
        // server for this account.
        assertEquals("Funding bid place failed", form.viewModel.statusMessage.value)
        assertTrue(serverRule.server.funding.offers.none { it.account == account })
    }

    @Test
    fun fundingBookShowsTheLevels() {
        addLender()
        val (_, fragment) = openFunding()
        val book = fragment.bookFragment
        await { book.view != null }
        val asks = book.requireView().findViewById<RecyclerView>(R.id.ask_book)
        val bids = book.requireView().findViewById<RecyclerView>(R.id.bid_book)
        // The view model gets three levels per side first and the adapters catch up after, so both
        // are waited for before the item counts are trusted.
        await { book.viewModel.asks.value?.size == 3 && book.viewModel.bids.value?.size == 3 }
        await { asks.adapter!!.itemCount == 3 && bids.adapter!!.itemCount == 3 }
        // The row's texts are the assertion message, so a failure shows what the first ask row
        // held.
        assertTrue(asks.texts(0).toString(), asks.texts(0).any { it.contains("0.04") })
        // the Group row reads its step as a plain decimal; "-" takes the next step, "+" the one before again
        val group = DataBindingUtil.getBinding<OrderBookBinding>(book.requireView())!!.buyButton
        // The starting step is 0.0001; minus makes it ten times coarser, 0.001.
        await { group.text.toString() == "0.0001" }
        book.requireView().findViewById<View>(R.id.minus).performClick()
        await { group.text.toString() == "0.001" }
        val plus = book.requireView().findViewById<View>(R.id.plus)
        await { plus.isEnabled }
        plus.performClick()
        await { group.text.toString() == "0.0001" }
        // the history button puts the funding history in the book's place
        book.requireView().findViewById<View>(R.id.history_radio_btn).performClick()
        // isShown checks the view and all its parents, so the book list counts as hidden whichever
        // parent hides it.
        await { !asks.isShown && book.requireView().findViewById<View>(R.id.history_list).isShown }
        // The group row's steps are fetched per currency from the server.
        assertTrue(serverRule.server.requestLog.contains("GET /v1/market/fundingbook/precisions/ETH"))
    }

    @Test
    fun offersCanBeEditedAndCancelledAndLoansCancelled() {
        val account = addLender()
        account.balance("ETH", "margin").total = BigDecimal("1")
        val offer = synchronized(serverRule.server.lock) {
            // place returns the server's own offer object, and the checks below read its size,
            // rate and state from it as the app changes them.
            serverRule.server.funding.place(account, "ETH", "ask", "limit", BigDecimal("0.0008"), BigDecimal("1"), 2)
        }
        // a borrow that meets the market maker's lowest offer becomes a loan taken by this user
        synchronized(serverRule.server.lock) {
            serverRule.server.funding.place(account, "ETH", "bid", "limit", BigDecimal("0.0005"), BigDecimal("0.5"), 2)
        }
        // single fails unless the bid produced exactly one loan with this account as borrower.
        val loan = serverRule.server.funding.loans.single { it.borrower == account }
        val (host, fragment) = openFunding()
        shadowOf(host).clickMenuItem(R.id.action_margin_funding_orders)
        // Robolectric records the started activity instead of launching it, so the test builds
        // LoanRecordsActivity itself from the recorded intent.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(LoanRecordsActivity::class.java.name, intent.component!!.className)
        val records = Robolectric.buildActivity(LoanRecordsActivity::class.java, intent).setup().visible().get()
        // FundingOrdersFragment2 holds this user's open offers here; FundingOrdersFragment,
        // further down, holds the loans taken.
        val offers = records.supportFragmentManager.fragments.filterIsInstance<FundingOrdersFragment2>().single()
        val offerList = offers.requireView().findViewById<RecyclerView>(R.id.order_list)
        await { offerList.adapter!!.itemCount == 1 }
        // edit: a new size and rate through the edit dialog
        offerList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        clickSheetItem("Edit order")
        await { offers.dialog?.isShowing == true }
        // The dialog's custom view was inflated through data binding as an
        // EditFundingOrderBinding.
        val edit = offers.dialog!!.customView!!.let { DataBindingUtil.getBinding<EditFundingOrderBinding>(it)!! }
        edit.sizeInput.editText.setText("2")
        // the rate is a percentage on screen and a fraction in the server
        assertEquals("0.08", edit.rateInput.editText.text.toString())
        edit.rateInput.editText.setText("0.09")
        await { edit.secondButton.isEnabled }
        edit.secondButton.performClick()
        // Compared with compareTo, so 2 and 2.00 count as equal; the typed 0.09 is stored as
        // 0.0009.
        await { offer.size.compareTo(BigDecimal("2")) == 0 }
        assertEquals(0, BigDecimal("0.0009").compareTo(offer.rate))
        // cancel the offer: its rate's level leaves the funding book
        val book = fragment.bookFragment.viewModel
        // Book levels carry their rate as text, and the edited offer shows as a level starting
        // with 0.09.
        await { book.asks.value.orEmpty().any { it.rate.startsWith("0.09") } }
        // The list is waited for again after the edit, so position 0 is a current row before it is
        // tapped.
        await { offerList.adapter!!.itemCount == 1 }
        offerList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        clickSheetItem("Cancel order")
        await { offer.state == "cancelled" }
        await { book.asks.value!!.none { it.rate.startsWith("0.09") } }
        // Cancelling releases the offered ETH: the funding wallet's onOrder amount is back to
        // zero.
        assertEquals(0, BigDecimal.ZERO.compareTo(account.balance("ETH", "funding").onOrder))
        // cancel the loan taken
        val taken = records.supportFragmentManager.fragments.filterIsInstance<FundingOrdersFragment>().single()
        val loanList = taken.requireView().findViewById<RecyclerView>(R.id.order_list)
        // Any count of one or more is accepted, and the first row is the one cancelled; the check
        // afterwards is on the loan looked up before the screen opened.
        await { loanList.adapter!!.itemCount >= 1 }
        loanList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        clickSheetItem("Cancel order")
        await { loan.state == "closed" }
        // The margin wallet held 1 ETH at the start; after the loan is closed it ends below that.
        assertTrue(account.balance("ETH", "margin").total < BigDecimal("1"))
    }

    @Test
    fun loanRecordsListTheUsersLoans() {
        val account = addLender()
        // this user's offer at the best rate is taken by a borrower: a loan provided
        synchronized(serverRule.server.lock) {
            // The same rate, 0.0003, on both sides, so the borrower's bid takes this user's offer.
            serverRule.server.funding.place(account, "ETH", "ask", "limit", BigDecimal("0.0003"), BigDecimal("1"), 2)
        }
        val borrower = serverRule.server.addUser("borrower@example.com", "Passw0rd!")
        synchronized(serverRule.server.lock) {
            serverRule.server.funding.place(borrower, "ETH", "bid", "limit", BigDecimal("0.0003"), BigDecimal("1"), 2)
        }
        val (host, _) = openFunding()
        shadowOf(host).clickMenuItem(R.id.action_margin_funding_orders)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(LoanRecordsActivity::class.java.name, intent.component!!.className)
        val records = Robolectric.buildActivity(LoanRecordsActivity::class.java, intent).setup().visible().get()
        // Found by simple class name; single fails unless the activity holds exactly one such
        // fragment.
        val provided = records.supportFragmentManager.fragments.single { it.javaClass.simpleName == "LoanRecordsFragment" }
        val list = provided.requireView().findViewById<RecyclerView>(R.id.order_list)
        await { list.adapter!!.itemCount == 1 }
        val texts = list.texts(0)
        assertTrue(texts.toString(), texts.any { it.contains("ETH") })
        // startsWith lets any query string follow the loans path.
        assertTrue(serverRule.server.requestLog.any { it.startsWith("GET /v1/funding/loans") })
    }

    @Test
    fun autoRenewIsCreatedAndCancelled() {
        addLender()
        val (host, fragment) = openFunding()
        val form = openForm(fragment)
        form.requireView().findViewById<View>(R.id.auto_renew_btn).performClick()
        // Waits for the start to be recorded; peek leaves the intent in place for
        // nextStartedActivity below.
        await { shadowOf(host).peekNextStartedActivity() != null }
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(FundingAutoRenewActivity::class.java.name, intent.component!!.className)
        // The form passes its selected currency to the auto-renew screen as the "currency" extra.
        assertEquals("ETH", intent.getStringExtra("currency"))
        val renew = Robolectric.buildActivity(FundingAutoRenewActivity::class.java, intent).setup().visible().get()
        // The binding comes from the first child of the content frame, the activity's own layout
        // root.
        val binding = DataBindingUtil.getBinding<SettingsFormBinding>(renew.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        await { renew.viewModel.selectedTicker.value != null && renew.viewModel.precision.value == 0 }
        // With no auto-renew setting on the server yet, the button offers to activate one.
        assertEquals(renew.getString(R.string.exchange_funding_activate), binding.saveButton.text.toString())
        field(renew.window.decorView, R.id.amount_field).setText("1")
        field(renew.window.decorView, R.id.rate_field).setText("0.05")
        // Period 3 days and rate 0.05%, which the server stores as 0.0005.
        field(renew.window.decorView, R.id.period_field).setText("3")
        await { binding.saveButton.isEnabled }
        binding.saveButton.performClick()
        await { serverRule.server.funding.autoOfferings.isNotEmpty() }
        val auto = serverRule.server.funding.autoOfferings.single()
        assertEquals("ETH", auto.currency)
        assertEquals(3, auto.period)
        assertEquals(0, BigDecimal("0.0005").compareTo(auto.rate))
        // Once the setting exists, the same button offers to deactivate it, and a second click
        // removes it from the server.
        await { binding.saveButton.text.toString() == renew.getString(R.string.exchange_funding_deactivate) }
        binding.saveButton.performClick()
        await { serverRule.server.funding.autoOfferings.isEmpty() }
    }

    @Test
    fun currencySelectorSortsAndTheChosenCurrencyShowsOnTheFundingTab() {
        addLender()
        val (main, fragment) = openFunding()
        // the main screen's currency title opens the selector with its text as "currency"
        main.findViewById<View>(R.id.selector_title).performClick()
        // Started for a result, so the result is handed back to the main screen by hand below.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals("ETH", pick.intent.getStringExtra("currency"))
        val selector = Robolectric.buildActivity(FundingCurrencySelectorActivity::class.java, pick.intent).setup().visible().get()
        // The selector lists four funding currencies.
        await { selector.items.size == 4 }
        fun symbols() = selector.items.map { it.privaLin.symbol }
        // The first tap on the name column sorts A to Z and the second Z to A.
        selector.findViewById<View>(R.id.name_col).performClick()
        await { symbols() == listOf("BTC", "ETH", "USD", "USDT") }
        selector.findViewById<View>(R.id.name_col).performClick()
        await { symbols() == listOf("USDT", "USD", "ETH", "BTC") }
        val list = selector.findViewById<RecyclerView>(R.id.recycler_view)
        // Called only for its layout, so row 1 gets a view holder; in Z to A order, row 1 is USD.
        list.texts(1)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Picking a row sets the result and finishes the selector straight away.
        assertTrue(selector.isFinishing)
        // Hands the selector's result code and intent to the main screen, which then loads USD's
        // ticker on the funding tab.
        shadowOf(main).receiveResult(pick.intent, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
        await { fragment.viewModel.selectedTicker.value?.privaLin?.symbol == "USD" }
    }
}
