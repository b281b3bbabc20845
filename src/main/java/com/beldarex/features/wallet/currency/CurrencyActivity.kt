/*
 * Shows one currency's balances across three wallet pages in a swipeable pager, fed by a view
 * model whose live data reaches the pages through observer objects that hold this activity.
 * onCreate builds the pages, wires the pager and listeners and registers the observers. It then
 * picks the starting page from the "wallet_type" extra and reads the cached currency to decide
 * whether the funding features and the transfer menu item show. onResume reloads the currency
 * named by the "currency" extra each time the screen comes back to the front.
 */
package com.beldarex.features.wallet.currency

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.databinding.DataBindingUtil

import com.beldarex.BaseActivity
import app.main.MarketDataCache as CurrencyStore
import app.databinding.CurrencyDetailBinding
import com.beldarex.exchange.R
import com.beldarex.features.wallet.history.FundsHistoryActivity
import com.beldarex.features.wallet.transfer.TransferActivity
import com.beldarex.model.WalletType
import com.beldarex.widget.CardPopup

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_currency.*

import org.jetbrains.anko.internals.AnkoInternals
import org.koin.androidx.viewmodel.ext.android.viewModelByClass
import deposit.pager.CurrencyPageChangeListener
import deposit.pager.CurrencyPageView
import deposit.pager.CurrencyRetryListener
import deposit.pager.CurrencyTouchListener
import deposit.pager.CurrencyTradingPairsObserver
import deposit.pager.CurrencyViewModel
import deposit.pager.ViewPagerAdapter
import unnamed.BalancesObserver
import unnamed.CurrencyBalanceObserver

class CurrencyActivity : BaseActivity() {

    val viewModel: CurrencyViewModel by viewModelByClass(CurrencyViewModel::class)
    /**
     * Index 0, 1 and 2 are the exchange, margin and funding pages, in the order onCreate adds
     * them; observers and the companion helpers reach pages by these indices.
     */
    val pages = mutableListOf<CurrencyPageView>()
    /**
     * Created on first access only, so screens that never use the popup never build it.
     */
    val popup by lazy { CardPopup(this) }

    private var fundingEnabled = false

    /**
     * Maps a wallet type name from the intent to its page index.
     */
    private val walletTypeIndices = mapOf(
            WalletType.EXCHANGE.name to 0,
            WalletType.MARGIN.name to 1,
            WalletType.FUNDING.name to 2
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<CurrencyDetailBinding>(this, R.layout.activity_currency)
        binding.viewModel = viewModel
        binding.setLifecycleOwner(this)
        setSupportActionBar(toolbar)

        // Each page holds only a weak reference to the activity, so a page alone does not keep a
        // finished activity alive.
        pages.add(CurrencyPageView(WeakReference(this)).apply { setWallet(0, getString(R.string.exchange_funds_source_exchange)) })
        pages.add(CurrencyPageView(WeakReference(this)).apply { setWallet(1, getString(R.string.exchange_funds_source_margin)) })
        pages.add(CurrencyPageView(WeakReference(this)).apply { setWallet(2, getString(R.string.exchange_funds_source_funding)) })

        view_pager.apply {
            offscreenPageLimit = 2 // keep all three pages alive
            adapter = ViewPagerAdapter(pages)
            addOnPageChangeListener(CurrencyPageChangeListener(this@CurrencyActivity))
        }
        // The indicator is tied to both the tab layout and the pager, so it follows swipes as well
        // as tab taps.
        indicator_view.setupWithTabLayout(tab_layout)
        indicator_view.setupWithViewPager(view_pager)

        currency_balance.setOnTouchListener(CurrencyTouchListener(this))

        error_view.setRetryListener(CurrencyRetryListener(this))

        // - Observers

        viewModel.totalBalance.observe(this, CurrencyBalanceObserver(1, this))
        // The integer given to each observer picks its target; for BalancesObserver it matches the
        // page index of the wallet the data belongs to.
        viewModel.exchangeBalance.observe(this, BalancesObserver(0, this))
        viewModel.marginBalance.observe(this, BalancesObserver(1, this))
        viewModel.fundingBalance.observe(this, BalancesObserver(2, this))
        viewModel.exchangeAvailable.observe(this, CurrencyBalanceObserver(2, this))
        viewModel.marginAvailable.observe(this, CurrencyBalanceObserver(3, this))
        viewModel.fundingAvailable.observe(this, CurrencyBalanceObserver(0, this))
        viewModel.tickerItems.observe(this, CurrencyTradingPairsObserver(this))

        // Only the margin and funding pages are handed a null trading pair list here.
        pages[1].setTradingPairs(null)
        pages[2].setTradingPairs(null)

        // A missing extra falls back to EXCHANGE and an unknown name falls back to 0 through
        // getOrElse; for example, "MARGIN" gives 1 and the margin page opens first.
        val type: Int = walletTypeIndices.getOrElse(intent.getStringExtra("wallet_type") ?: WalletType.EXCHANGE.name) { 0 }
        view_pager.currentItem = type

        /**
         * Initial state of the margin and funding pages and the transfer menu item, taken from whether funding is enabled for the currency.
         */
        CurrencyStore.getCurrency(intent.getStringExtra("currency"))?.let { currency ->
            this.fundingEnabled = currency.fundingEnabled == true
            this.pages[1].setFundingEnabled(fundingEnabled)
            this.pages[2].setFundingEnabled(fundingEnabled)
            // Makes the system call onPrepareOptionsMenu again so the menu picks up the
            // fundingEnabled value just read.
            invalidateOptionsMenu()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menuInflater.inflate(R.menu.wallet_transfer, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Shows the first item of the inflated menu only when funding is enabled; before the
        // cached currency is read this is false.
        menu?.getItem(0)?.isVisible = fundingEnabled
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Passes the same currency extra on so the transfer screen opens for this currency.
            R.id.action_transfer -> AnkoInternals.internalStartActivity(this, TransferActivity::class.java, arrayOf("currency" to intent.getStringExtra("currency")))
            R.id.action_history  -> AnkoInternals.internalStartActivity(this, FundsHistoryActivity::class.java, arrayOf())
            else                 -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just on first creation, so balances refresh after returning
        // from the transfer or history screens.
        viewModel.loadCurrency(intent.getStringExtra("currency"))
    }

    companion object {
        @JvmStatic
        fun pagesOf(activity: CurrencyActivity): List<CurrencyPageView> = activity.pages

        @JvmStatic
        fun popupOf(activity: CurrencyActivity): CardPopup = activity.popup
    }
}
