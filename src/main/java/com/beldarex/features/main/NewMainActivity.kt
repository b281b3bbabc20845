/*
 * Hosts a bottom navigation bar over a pager of channel fragments that cannot be swiped, keeps the
 * toolbar title and the view model's loading flags matched to the selected channel, and routes
 * incoming intents to a channel or to the records screen. onCreate wires the view models, layout,
 * observers and listeners, then calls handleDeepLink, and onNewIntent calls it again for each
 * later intent. Channel switches mostly go through navigation.selectedItemId, so they depend on
 * the BottomNavListener set in onCreate. onActivityResult turns a pair id or currency sent back by
 * a child screen into a selection on mainViewModel.
 */
package com.beldarex.features.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.main.LockAwareActivity
import app.databinding.SearchToolbarBinding
import funding.loan.ui.FundingViewModel
import app.trading.BottomNavListener
import app.trading.CurrencyObserver
import app.trading.FavoritePairsLoader
import app.trading.KeyboardVisibilityListener
import app.trading.TradingViewModel as MainViewModel
import app.trading.NavigationPagerAdapter
import app.trading.PairObserver
import app.trading.SearchQueryListener
import app.trading.StackTraceLoggerC
import app.trading.VisibilityListener
import app.trade.view.TradeViewModel
import app.enummap.wallet.BalanceViewModel
import com.beldarex.AppEventsConstants
import com.beldarex.exchange.R
import com.beldarex.features.accounts.CobAsFeeActivity
import com.beldarex.features.trade.record.RecordsActivity
import com.beldarex.model.TradingPair
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_main_new.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.NavigationClickListener
import unnamed.NavigationVisibilityRunnable
import unnamed.NetworkSnackbarObserver

/**
 * New main activity, it's main responsibility is to host the bottom navigation and switching between all
 * available fragments defined in pager
 * Also it will handle search controller and trade header for selecting trading pair
 */
class NewMainActivity : LockAwareActivity(), VisibilityListener {

    val mainViewModel: MainViewModel by viewModel()

    /**
     * The three lateinit view models are only assigned in onCreate, before the layout is set, so
     * reading them earlier throws.
     */
    lateinit var fundingViewModel: FundingViewModel

    lateinit var tradeViewModel: TradeViewModel

    lateinit var walletViewModel: BalanceViewModel

    var snackbar: Snackbar? = null
    /**
     * Read in onResume, where it re-checks a menu item, and in the "/login" branch of
     * handleDeepLink, where it jumps to the wallet; each reader clears it.
     */
    internal var navigationPending = false

    /**
     * Index into navigation.menu that onResume re-checks while navigationPending is set; starts at
     * 0.
     */
    internal var previousViewPagerPosition = 0

    /**
     * Configure the toolbar title and selector when we changed channel in navigation bar
     */
    internal fun configureToolbar(item: NavigationItem) {
        // The search view is collapsed and the current page's menu made visible again before the
        // title changes, so no channel keeps a half-open search.
        resetSearchView()
        when (item) {
            NavigationItem.Home, NavigationItem.Account -> {
                mainViewModel.fiatLoading.value = true
                mainViewModel.refreshing.value = false
                toolbar.title = ""
            }
            NavigationItem.Trade, NavigationItem.Funding -> {
                mainViewModel.fiatLoading.value = false
                mainViewModel.refreshing.value = true
                toolbar.title = ""
                // Trade shows the selected pair with its dash turned into a slash, so "COB-ETH"
                // shows "COB/ETH"; Funding shows the selected currency, and a null pair or
                // currency leaves the name null.
                mainViewModel.currencyName.value = if (item == NavigationItem.Funding) {
                    mainViewModel.selectedCurrency.value
                } else {
                    mainViewModel.selectedPair.value?.tradingPairId?.replace("-", "/")
                }
            }
            else -> {
                mainViewModel.fiatLoading.value = false
                mainViewModel.refreshing.value = false
                toolbar.title = getString(item.titleResId)
            }
        }
    }

    /**
     * Select a trading pair and switch to the trade channel
     * @param tradingPairId the TradingPairId in format like COB-ETH or ""
     * @param source The place where user open the trade channel with that pair
     */
    private fun selectTradingPair(tradingPairId: String?, source: AppEventsConstants.Source?) {
        // Only the first two dash-separated parts are used, so "COB-ETH" gives TradingPair("COB",
        // "ETH") and "A-B-C" gives ("A", "B"); null or a string without a dash falls back to
        // COB/ETH.
        val tradingPair = if (tradingPairId != null &&
                tradingPairId.contains("-")) {
            val pair = tradingPairId.split("-")
            TradingPair(pair[0], pair[1])
        } else {
            // default trading pair
            TradingPair("COB", "ETH")
        }
        mainViewModel.pollingEnabled = true
        mainViewModel.selectTradingPair(tradingPair, source = source)
        // Setting the selected item moves to the trade channel through the BottomNavListener,
        // after the pair is already stored on the view model.
        navigation.selectedItemId = R.id.navigation_trade
    }

    /**
     * query the current navigation item
     */
    fun queryCurrentNavigationItem(): NavigationItem {
        // Assumes pager positions follow the declaration order of NavigationItem, so position 0
        // maps to values()[0].
        return NavigationItem.values()[view_pager.currentItem]
    }

    /**
     * find the corresponding fragment from adapter
     */
    fun findCurrentFragment(): Fragment {
        val adapter = view_pager.adapter as NavigationPagerAdapter
        // The fragment already recorded in pageFragments for the current position is returned. Only
        // when none is recorded is one made by createFragment and stored there (the activity's pager:
        // inside apply a bare view_pager would be looked up in the fragment's view).
        return adapter.pageFragments.get(view_pager.currentItem) ?: adapter.createFragment(view_pager.currentItem).apply {
            adapter.pageFragments.put(this@NewMainActivity.view_pager.currentItem, this)
        }
    }

    /**
     * Reset search view before or after hide to default state
     */
    private fun resetSearchView() {
        search_view.onActionViewCollapsed()
        mainViewModel.fetching.value = false
        findCurrentFragment().apply {
            setMenuVisibility(true)
        }
    }

    /**
     * Route a deep link or a notification target to the matching channel
     */
    private fun handleDeepLink() {
        if (intent?.action == Intent.ACTION_VIEW) {
            // Both the first path segment and the host are matched, so one URI can trigger two
            // routings; with host "trade" the host branch only switches to the trade tab, while a
            // first segment "trade" also selects the pair from the last segment.
            when (intent.data.pathSegments.firstOrNull()) {
                "wallet" -> navigation.selectedItemId = R.id.navigation_wallet
                "account" -> navigation.selectedItemId = R.id.navigation_account
                "trade" -> selectTradingPair(intent.data.lastPathSegment, null)
                "ledger" -> startActivityForResult<RecordsActivity>(31)
                "campaign" -> navigation.selectedItemId = R.id.navigation_home
            }

            intent.data.host?.let { firstSegment ->
                when (firstSegment) {
                    "wallet" -> navigation.selectedItemId = R.id.navigation_wallet
                    "account" -> navigation.selectedItemId = R.id.navigation_account
                    "trade" -> navigation.selectedItemId = R.id.navigation_trade
                    "ledger" -> startActivityForResult<RecordsActivity>(31)
                }
            }
        }

        // The notification target in the extras is checked whether or not the intent is
        // ACTION_VIEW, so it can override a tab chosen from the URI.
        intent?.extras?.getString(getString(R.string.exchange_notification_target))?.also {
            when {
                it == "/campaign" -> navigation.selectedItemId = R.id.navigation_home
                it == "/funds" -> navigation.selectedItemId = R.id.navigation_wallet
                it == "/account" -> navigation.selectedItemId = R.id.navigation_account
                it == "/ledger" -> startActivityForResult<RecordsActivity>(31)
                // For "/trade/COB-ETH", splitting on "/" gives ["", "trade", "COB-ETH"] and the
                // last part is the pair id; "/trade/" alone does not match because ".+" needs at
                // least one character.
                it.matches("/trade/.+".toRegex()) -> {
                    val tradingPairId = it.split("/").last()
                    // The source is null when the extra is missing or is not an
                    // AppEventsConstants.Source.
                    selectTradingPair(tradingPairId, intent.extras?.getSerializable("source") as?
                            AppEventsConstants.Source)
                }
                it == "/login" -> {
                    val viewModel = mainViewModel
                    viewModel.loaded = true
                    val disposable = viewModel.userRepository.getPreferences()
                            .observeOn(Schedulers.io())
                            .subscribe(FavoritePairsLoader(viewModel), StackTraceLoggerC)
                    // The preferences subscription is added to the view model's disposables, so
                    // its lifetime follows theirs rather than the activity's.
                    disposable.addTo(viewModel.disposables)
                    mainViewModel.refreshSession()
                    mainViewModel.loadUserData()
                    if(navigationPending) {
                        navigation.selectedItemId = R.id.navigation_wallet
                        navigationPending = false
                    }
                }
                it == "/logout" -> {
                    mainViewModel.refreshSession()
                    mainViewModel.loadPreferences(true, null)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // handleDeepLink reads getIntent(), so the new intent must be stored first or the previous
        // one would be routed again.
        setIntent(intent)
        handleDeepLink()
    }

    override fun onResume() {
        super.onResume()

        if(navigationPending) {
            val item = navigation.menu.getItem(previousViewPagerPosition)
            item.isChecked = true
            navigationPending = false
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Guards the synthetic view lookup, which can be null when the layout is not in place.
        if (navigation == null) return
        with(navigation.animate()) {
            // visible == true slides the bar down by its own height and fades it out over 100 ms,
            // running NavigationVisibilityRunnable(0) when done; false runs
            // NavigationVisibilityRunnable(1) first, then brings the bar back to full opacity.
            if (visible) {
                withEndAction(NavigationVisibilityRunnable(0, this@NewMainActivity))
                        .translationY(navigation.height.toFloat())
                        .alpha(0.0f)
                duration = 100
            } else {
                withStartAction(NavigationVisibilityRunnable(1, this@NewMainActivity))
                        .translationY(0.0f)
                        .alpha(1.0f)
                duration = 100
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // A missing "trading_pair" extra reaches selectTradingPair as null and so selects the
            // default COB/ETH pair.
            CURRENCY_SELECTION_REQUEST_CODE -> selectTradingPair(data?.getStringExtra("trading_pair"),
                    AppEventsConstants.Source.Search)
            POPUP_SELECTION_REQUEST_CODE -> selectTradingPair(data?.getStringExtra("trading_pair"),
                    AppEventsConstants.Source.Dropdown)
            FUNDS_CURRENCY_REQUEST_CODE -> {
                // A missing "funding_currency" extra selects DEFAULT_CURRENCY, "ETH".
                mainViewModel.selectCurrency(data?.getStringExtra("funding_currency") ?: DEFAULT_CURRENCY)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, not only on creation, so preferences reload each time the activity
        // becomes visible again.
        mainViewModel.loadUserPreferences()
    }

    override fun onBackPressed() {
        // Back first closes an open search, then returns to Home from any other channel, and only
        // on Home leaves the activity.
        if(!search_view.isIconified) {
            resetSearchView()
        } else if (queryCurrentNavigationItem() != NavigationItem.Home) {
            navigation.selectedItemId = R.id.navigation_home
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fundingViewModel = getViewModel()
        tradeViewModel = getViewModel()
        walletViewModel = getViewModel()
        // Binding mainViewModel with this activity as lifecycle owner lets LiveData values in the
        // layout update while the activity is active.
        DataBindingUtil.setContentView<SearchToolbarBinding>(this, R.layout.activity_main_new).apply {
            viewModel = mainViewModel
            lifecycleOwner = this@NewMainActivity
        }

        mainViewModel.tickerLoading.observe(this, NetworkSnackbarObserver(0, this))
        mainViewModel.selectedCurrency.observe(this, CurrencyObserver(this))
        mainViewModel.selectedPair.observe(this, PairObserver(this))
        mainViewModel.walletVisible.observe(this, NetworkSnackbarObserver(1, this))

        view_pager.apply {
            // Swiping is turned off so pages change only through the bottom bar, and
            // offscreenPageLimit 4 keeps up to four pages on each side of the current one alive.
            setPagingEnabled(false)
            offscreenPageLimit = 4
            adapter = NavigationPagerAdapter(supportFragmentManager)
        }

        navigation.setOnNavigationItemSelectedListener(BottomNavListener(this))
        toolbar.title = ""
        setSupportActionBar(toolbar)
        // Must follow the adapter assignment, because resetSearchView calls findCurrentFragment,
        // which casts view_pager.adapter to NavigationPagerAdapter.
        configureToolbar(NavigationItem.Home)
        toolbar.setNavigationOnClickListener(NavigationClickListener(0, this))
        selector_title.setOnClickListener(NavigationClickListener(1, this))
        search_view.setOnQueryTextListener(SearchQueryListener(this))

        // The first child of the content frame is watched on every global layout, which
        // KeyboardVisibilityListener uses to detect the soft keyboard.
        val activityRootView = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(activityRootView, this))

        mainViewModel.observeNetworkState()
        // Once the pager and the bottom bar's listener are set, so a link's tab is the page shown.
        handleDeepLink()
    }

    fun onClick(v: View?) {
        when (v?.id) {
            R.id.position_check_all_position -> {
                // Opens the records screen with "VIEW_POSITION" set to true, under the same
                // request code 31 as the ledger routes.
                startActivityForResult<RecordsActivity>(31, "VIEW_POSITION" to true)
            }
            R.id.trade_form_cob_as_fee_button -> {
                startActivity<CobAsFeeActivity>()
            }
        }
    }

    companion object {
        /**
         * These three codes are the only ones onActivityResult matches.
         */
        const val CURRENCY_SELECTION_REQUEST_CODE = 666
        const val POPUP_SELECTION_REQUEST_CODE = 777
        const val FUNDS_CURRENCY_REQUEST_CODE = 999
        const val DEFAULT_CURRENCY = "ETH"
    }
}
