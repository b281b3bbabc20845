/*
 * Runs the app's main screen: a five-page pager that cannot be swiped and is driven by a bottom
 * navigation bar, a toolbar with search, and a dropdown that slides down to list trading pairs or
 * funding currencies. It acts as the trading-pair presenter's view, building quote tabs, patching
 * ticker rows and forwarding tickers and selections into the market view model's live data. Page
 * changes go through selectPage, which blocks login-only pages, and then showPage, which moves the
 * pager and updates the bar and toolbar. Rx subscriptions share one composite disposable that is
 * disposed in onDestroy, and handleIntent routes deep links and notification extras to pages
 * during onCreate.
 */
package com.beldarex

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import app.api.SocketFeeds
import app.common.dpToPx
import app.common.getCurrentFragment
import app.common.getCurrentNavigationItem
import app.common.getMarketRepository
import app.common.handleTradingPairSelection
import app.common.hideKeyboard
import app.common.getUserRepository
import app.common.getWalletRepository
import app.common.simpleHandleApiError
import app.databinding.MainBinding
import com.beldarex.exchange.R
import com.beldarex.features.accounts.CobAsFeeActivity
import com.beldarex.features.authentication.login.PinCodeActivity
import com.beldarex.features.authentication.login.PinCodeGuideActivity
import app.exchange.ExchangeDataCache
import com.beldarex.features.exchange.ExchangeFragment
import app.exchange.MarketViewModel
import app.market.ticker.FundingCurrenciesAdapter
import com.beldarex.features.exchange.pairs.TradingPairContract
import com.beldarex.features.exchange.pairs.TradingPairPresenter
import app.market.ticker.TradingPairsAdapter
import app.market.ticker.TradingPairsFilter
import funding.loan.ui.FundingFragment
import funding.loan.ui.FundingViewModel
import funding.loan.ui.PrivaLinItem
import app.trading.VisibilityListener
import app.campaign.TradingPairTicker
import com.beldarex.features.trade.record.RecordsActivity
import app.enummap.wallet.BalanceViewModel
import com.beldarex.model.CustomQuery
import com.beldarex.model.DepositType
import com.beldarex.model.Response
import com.beldarex.model.TradingPair
import app.ui.BaseSearchActivity
import app.main.DepositGuideRedirectHandler
import app.main.FavoritePairsConsumer
import app.main.ListChangeObserver
import app.main.NavigationRouter
import app.main.NavigationCheckListener
import app.main.NetworkStatusConsumer
import app.main.NumberUtils
import app.main.PairDropdownClickListener
import app.main.PreferenceHandler
import app.main.PreferenceStore
import app.main.SearchClickListener
import app.main.SearchQueryListener
import app.main.SelectQuoteTabRunnable
import app.main.ShowNavigationRunnable
import app.main.SortClickListener
import app.main.TabSelectionListener
import app.main.ToggleCheckListener
import app.main.TouchAreaRunnable
import app.main.TouchListener
import app.main.UserNotificationConsumer
import app.trading.KeyboardVisibilityListener
import app.trading.NavigationPagerAdapter
import com.beldarex.features.main.NavigationItem
import app.ui.SpacingItemDecoration
import com.beldarex.widget.ContentCenterRadioButton
import com.github.omadahealth.lollipin.lib.managers.LockManager
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_main.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.koin.androidx.viewmodel.ext.android.getViewModel

import unnamed.MainViewUpdater
import unnamed.NavigationVisibilityRunnable2


import java.util.concurrent.TimeUnit

import kotlin.text.Regex

/**
 * Implements the presenter's view contract, the bottom navigation callback, click callbacks for
 * both dropdown adapters and a visibility callback that slides the bottom bar in or out.
 */
class MainActivity : BaseSearchActivity(),
    BottomNavigationView.OnNavigationItemSelectedListener,
    TradingPairContract.View,
    TradingPairsAdapter.TradingPairClickListener,
    FundingCurrenciesAdapter.FundingCurrenciesClickListener,
    VisibilityListener {

  /**
   * Created on first access, which is the loadMarketData call at the top of onCreate; several
   * methods cast it to TradingPairPresenter to reach members outside the contract.
   */
  val tradingPairPresenter: TradingPairContract.Presenter by lazy {
    TradingPairPresenter(getMarketRepository(), this)
  }
  
  private lateinit var binding: MainBinding
  lateinit var viewModel: MarketViewModel
  lateinit var walletViewModel: BalanceViewModel
  private lateinit var fundingViewModel: FundingViewModel
  /**
   * Stays null until populateQuoteTabs first builds it, so every use goes through a safe call.
   */
  var pairsAdapter: TradingPairsAdapter? = null
  /**
   * Assigned in onCreate; onQueryChanged checks isInitialized before filtering it.
   */
  lateinit var fundingCurrenciesAdapter: FundingCurrenciesAdapter
  /**
   * The list object handed to fundingCurrenciesAdapter in onCreate.
   */
  private val pairItems = mutableListOf<PrivaLinItem>()
  /**
   * Declared as var so onCreate can replace it if it has already been disposed.
   */
  private var disposables: CompositeDisposable = CompositeDisposable()
  
  val sessionStore = PreferenceStore.getInstance()
  /**
   * Holds the page shown before the last selectPage call, or -1 for none; showPage clears it, so
   * it survives only when selectPage leaves early for login, and onResume then returns to that
   * page.
   */
  private var pendingPosition = -1
  /**
   * The last page requested through selectPage, even when login blocked it; the "/login"
   * notification target shows it again.
   */
  private var selectedPosition = -1
  var dropdownOpen = false
  var snackbar: Snackbar? = null
  
  /**
   * Pairs a localized quote label with its icon; only the labels are read in this class.
   */
  private val quotePairs: Array<Pair<String, Int>> = arrayOf(
      Pair(NumberUtils.getLocalizedString(R.string.btc), R.drawable.ic_btc),
      Pair(NumberUtils.getLocalizedString(R.string.eth), R.drawable.ic_eth),
      Pair(NumberUtils.getLocalizedString(R.string.usd), R.drawable.ic_usd),
      Pair(NumberUtils.getLocalizedString(R.string.usdt), R.drawable.ic_usdt),
      Pair(NumberUtils.getLocalizedString(R.string.cob), R.drawable.ic_cob)
  )
  
  /**
   * Evaluated once, on first read. When the cache has no currency codes, it keeps the quotePairs
   * labels that appear among the base currencies, in quotePairs order: if the bases hold only the
   * ETH and USDT labels, the tabs are [ETH, USDT]. Index i here matches quote tab i, which
   * onTickerUpdated and onTradingPairSelected rely on.
   */
  val tabQuotesArray: List<String> by lazy {
    if (ExchangeDataCache.getCurrencyCodes().isEmpty()) {
      quotePairs.filter {
        ExchangeDataCache.getBaseCurrencies().contains(it.first)
      }.map { it.first }
    } else {
      ExchangeDataCache.getCurrencyCodes()
    }
  }
  
  /**
   * The order matters: market data loading starts first, the view models are fetched before the
   * binding that receives them, and listeners are wired only after the content view exists.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (tradingPairPresenter as TradingPairPresenter).loadMarketData()
  
    viewModel = getViewModel()
    walletViewModel = getViewModel()
    fundingViewModel = getViewModel()
  
    // The synthetic view references used below resolve only after this layout is set.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
  
    binding.navigationItem = NavigationItem.Home
    binding.mainViewModel = fundingViewModel
    binding.userModel = viewModel
    binding.lifecycleOwner = this
    
    if (disposables.isDisposed) {
      disposables = CompositeDisposable()
    }
  
    
    val viewPager = view_pager
    viewPager.adapter = NavigationPagerAdapter(supportFragmentManager)
    // A limit of 4 keeps the other four pages alive from any position, so switching pages does not
    // rebuild them.
    viewPager.offscreenPageLimit = 4
    // Pages change only through the bottom navigation or code, never by swiping.
    viewPager.setPagingEnabled(false)
  
    toolbar.title = ""
    setSupportActionBar(toolbar)
    toolbar.setNavigationIcon(R.drawable.ic_search)
    toolbar.setNavigationOnClickListener(SearchClickListener(this))
    search_view.setOnQueryTextListener(SearchQueryListener(this))
  
    navigation.setOnNavigationItemSelectedListener(this)
  
    exchange_pair_spinner.setOnClickListener(PairDropdownClickListener(this))
  
    val parent = favorite.parent as View
    // Posting to the parent waits for layout, so the favorite toggle's touch area is computed from
    // real sizes.
    parent.post(TouchAreaRunnable(favorite, this))
    favorite.setOnCheckedChangeListener(ToggleCheckListener(this))
  
    // throttleFirst passes the first tap and drops any further taps within 800 ms, so repeated
    // taps do not open records twice.
    RxView.clicks(records).throttleFirst(800, TimeUnit.MILLISECONDS)
        .subscribe(NavigationRouter(this))
        .addTo(disposables)
    
    pairs_list.setOnTouchListener(TouchListener(this))
  
    // A no-op click listener still makes the radio group clickable.
    sorting_radio_group.setOnClickListener { }
    // A logged-in user with no passcode is sent to the PIN guide under request 33; an OK result
    // chains to PinCodeActivity in onActivityResult.
    if (sessionStore.jwt != null && !sessionStore.jwt?.jwt.isNullOrEmpty()) {
      if (!LockManager.getInstance().appLock.isPasscodeSet()) {
        startActivityForResult<PinCodeGuideActivity>(33)
      }
    }
  
    // Runs after the pager, toolbar and navigation are wired, because the routes it takes call
    // selectPage and showPage.
    handleIntent()
  
    val isLoggedIn = sessionStore.jwt != null && !sessionStore.jwt?.jwt.isNullOrEmpty()
    // Logged in means a stored JWT object with a non-empty token, the same test as above.
    broadcastEvent("app_opened", AnalyticsParams(loggedIn = isLoggedIn))
  
    // startWith(true) reports "connected" at once, before the first real connectivity result
    // arrives; errors are only printed.
    ReactiveNetwork.observeInternetConnectivity().subscribeOn(Schedulers.io()).startWith(true)
        .subscribe(NetworkStatusConsumer(this), Throwable::printStackTrace)
        .addTo(disposables)
  
    fundingViewModel.tickers.observe(this, ListChangeObserver(this))
    fundingViewModel.currency.observe(this, Observer { })
    
    val recyclerView = pairs_list
    recyclerView.setHasFixedSize(true)
    // Converts 10 dp to pixels for the spacing between rows.
    recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView.context.dpToPx(10).toInt()))
  
    fundingCurrenciesAdapter = FundingCurrenciesAdapter(pairItems, this)
  
    // The first child of android.R.id.content is the inflated layout root, and its global layout
    // passes reflect resizes such as the keyboard opening.
    val parentView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    parentView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(parentView, this))
  
    // Restores the page saved in onSaveInstanceState through selectPage, so the login check
    // applies again.
    if (savedInstanceState != null) {
      val currentIndex = savedInstanceState.getInt("current_item")
      selectPage(currentIndex)
    }
    // The returned instance is not kept.
    FirebaseAnalytics.getInstance(this)
  }
  
  override fun onResume() {
    super.onResume()
  
    // Non-negative only when selectPage stopped for login, so returning from the welcome screen
    // shows the previous page.
    if (pendingPosition != -1) {
      showPage(pendingPosition)
    }
  }
  
  override fun onStart() {
    super.onStart()
    // Checks only that a JWT object exists, not that its token is non-empty as onCreate does;
    // subscriptions made here join the shared disposables on each start.
    if (sessionStore.jwt != null) {
      getUserRepository().userInfo.observeOn(Schedulers.io())
          .subscribe(UserNotificationConsumer(this), this::simpleHandleApiError)
          .addTo(disposables)
  
      getUserRepository().getPreferences()
          .subscribe(PreferenceHandler(this), this::simpleHandleApiError)
          .addTo(disposables)
    }
  
    // Drops the notification target that handleIntent already acted on, so this intent does not
    // route to it a second time.
    intent.removeExtra(getString(R.string.exchange_notification_target))
  }
  
  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    // The menu is rebuilt on every prepare; the search menu exists only on the exchange page and
    // starts hidden.
    menu?.clear()
    if (getCurrentFragment() is ExchangeFragment) {
      onPrepareSearchMenu(menu)
      setSearchMenuVisible(false)
    }
    return super.onPrepareOptionsMenu(menu)
  }
  
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Read back in onCreate as the page to restore.
    outState.putInt("current_item", view_pager.currentItem)
  }
  
  override fun onSearchOpened() {
    setToolbarVisible(false)
  }
  
  override fun onSearchClosed() {
    // Once search closes, the toolbar comes back only on the exchange and funding pages.
    setToolbarVisible(getCurrentFragment() is ExchangeFragment || getCurrentFragment() is FundingFragment)
  }
  
  override fun onVisibilityChanged(isVisible: Boolean) {
    // Bar animations are skipped while the search view is expanded or the search menu is showing.
    if (!search_view.isIconified || isSearchMenuVisible()) {
      return
    }
    if (isVisible) {
      // Visible true slides the bar down by its own height while fading it out over 100 ms; false
      // slides it back to 0 and fades it in.
      navigation.animate()
          .withEndAction(NavigationVisibilityRunnable2(0, this))
          .translationY(navigation.height.toFloat())
          .alpha(0f)
          .apply {
            duration = 100
          }
    } else {
      navigation.animate()
          .withStartAction(NavigationVisibilityRunnable2(1, this))
          .translationY(0f)
          .alpha(1f)
          .apply {
            duration = 100
          }
    }
  }
  
  /**
   * Rebuilds every tab: quote tabs at indices 0 to n-1, then favorites last, which
   * isFavoritesTabSelected depends on.
   */
  override fun populateQuoteTabs() {
    // Create tabs for our trading pair quotes (eg: BTC, ETH, COB)
    with(quote_tab_layout) {
      removeAllTabs()
      tabQuotesArray.forEachIndexed { i, tabName ->
        newTab().apply {
          text = tabName
          addTab(this, i)
        }
      }
      // Create a tab for favorite trading pairs
      newTab().apply {
        setText(R.string.exchange_pair_list_favorites)
        addTab(this)
      }
  
      // More than four tabs become scrollable: four quotes plus favorites makes five, which
      // switches the mode.
      if (tabCount > 4) {
        tabMode = TabLayout.MODE_SCROLLABLE
      }
  
      addOnTabSelectedListener(TabSelectionListener(this@MainActivity))
    }
    
    sorting_radio_group.apply {
      updateSortIcons()
      setOnCheckedChangeListener(NavigationCheckListener(this@MainActivity))
      // Each sort button gets a listener carrying its child index within the radio group.
      for (i in 0 until childCount) {
        val view = getChildAt(i)
        if (view is ContentCenterRadioButton) {
          view.setOnClickListener(SortClickListener(i, this@MainActivity))
        }
      }
    }
    
    // Built only once, from the pairs for the presenter's current quote; later calls keep the
    // existing adapter.
    if (pairsAdapter == null) {
      val presenter = tradingPairPresenter as TradingPairPresenter
      pairsAdapter = TradingPairsAdapter(presenter.getPairsByQuote(presenter.mTradingPair.quote), this)
    }
    favorite.isEnabled = pairsAdapter != null
    val tradingPair = NumberUtils.createTradingPair()
    // Checked only when a favorites entry matches both base and quote of the pair from
    // NumberUtils.createTradingPair and its flag is set; no match gives false.
    favorite.isChecked = (tradingPairPresenter as TradingPairPresenter).getFavoritePairs().firstOrNull { it.base == tradingPair.base && it.quote == tradingPair.quote }?.flag ?: false
  }
  
  override fun onQuoteUsdValueChanged(quoteUsdValue: String) {
    viewModel.errorMessage.postValue(quoteUsdValue)
  }
  
  override fun onPairsRefreshed() {
    // A null result, when there are no tabs, also counts as not on favorites, so the quote tab is
    // reselected on the UI thread.
    if (isFavoritesTabSelected() != true) {
      runOnUiThread(SelectQuoteTabRunnable(this))
    }
  }
  
  override fun onTickerUpdated(ticker: Response.Ticker) {
    // A row is patched in place only when favorites is selected or the pair id starts with the
    // selected quote label, for example a "BTC" tab and an id beginning "BTC". Only the matching
    // row is redrawn, and the ticker is posted to the view model in every case.
    if (isFavoritesTabSelected() == true ||
        ticker.tradingPairId.startsWith(tabQuotesArray[quote_tab_layout.selectedTabPosition])) {
      val index = pairsAdapter?.filteredItems?.indexOfFirst { it.pairName == ticker.tradingPairId } ?: -1
      if (index != -1) {
        pairsAdapter?.filteredItems?.get(index)?.updateFrom(ticker)
        pairsAdapter?.notifyItemChanged(index)
      }
    }
    viewModel.tickerData.postValue(ticker)
  }
  
  override fun onTickerFlagUpdated(ticker: Response.Ticker, isFavorite: Boolean) {
    viewModel.tickerPairData.postValue(Pair(ticker, isFavorite))
  }
  
  override fun onTradingPairSelected(pair: TradingPair) {
    viewModel.selectedPair.value = pair
  
    // Switches to the tab whose label equals the new pair's quote, unless the favorites tab is
    // showing.
    if (isFavoritesTabSelected() != true) {
      tabQuotesArray.forEachIndexed { index, s ->
        if (s == pair.quote) {
          selectTab(index)
        }
      }
    }
  }
  
  /**
   * The pair list is filtered when the current fragment is a search listener, and the funding list
   * only on the funding page once its adapter exists.
   */
  override fun onQueryChanged(query: String) {
    val currentFragment = getCurrentFragment() as? BaseSearchActivity.OnSearchListener
    if (currentFragment != null) {
      val mainActivity = (currentFragment as ExchangeFragment).activity
      if (mainActivity is MainActivity) {
        mainActivity.pairsAdapter?.filter?.filter(query)
      }
    }
    if (getCurrentNavigationItem() == NavigationItem.Funding && ::fundingCurrenciesAdapter.isInitialized) {
      fundingCurrenciesAdapter.filter.filter(query)
    }
  }
  
  override fun onQuerySubmitted(query: String?) {
    // A submitted query runs through a new TradingPairsFilter over the current adapter.
    pairsAdapter?.run {
      TradingPairsFilter(this)
          .filter(query)
    }
  }
  
  /**
   * Closes the dropdown first. Menu items map to pages 0 to 4, the same indices selectPage uses
   * for NavigationItem.values(), and tapping home while already on home also emits an empty
   * transfer event.
   */
  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    updateDropdownState(false)
    return when (item.itemId) {
      R.id.navigation_home -> {
        if (getCurrentNavigationItem() == NavigationItem.Home) {
          viewModel.transferEvents.notifyEmpty()
        }
        selectPage(0)
        true
      }
      R.id.navigation_funding -> {
        selectPage(1)
        true
      }
      R.id.navigation_trade -> {
        selectPage(2)
        true
      }
      R.id.navigation_wallet -> {
        selectPage(3)
        true
      }
      R.id.navigation_account -> {
        selectPage(4)
        true
      }
      else -> false
    }
  }
  
  /**
   * Stores the pair name before calling NumberUtils.createTradingPair, then marks the toggle from
   * the stored favorites and moves to the trade page, which is still subject to the login check.
   */
  fun openTradingPair(tradingPair: String, source: AppEventsConstants.Source?) {
    sessionStore.setLastTradingPair(tradingPair)
    tradingPairPresenter.selectPair(NumberUtils.createTradingPair(), source = source)
    favorite.isChecked = sessionStore.favoritePairs.contains(tradingPair)
    selectPage(2)
  }
  
  /**
   * Clears the presenter's old subscriptions before reloading, so earlier streams stop before new
   * ones start.
   */
  fun refreshPairs() {
    (tradingPairPresenter as TradingPairPresenter).let {
      it.disposables.clear()
      it.loadMarketData()
    }
  }
  
  /**
   * Does nothing unless search is expanded; otherwise it hides the view, gives the fragment its
   * menu back and slides the bottom bar back in over 100 ms.
   */
  private fun collapseSearch() {
    if (!search_view.isIconified) {
      search_view.onActionViewCollapsed()
      search_view.visibility = View.GONE
      getCurrentFragment().setMenuVisibility(true)
      navigation.animate()
          .withStartAction(ShowNavigationRunnable(this))
          .translationY(0f)
          .alpha(1f)
          .apply {
            duration = 100
          }
    }
  }
  
  /**
   * Records the old page as pending and the new one as selected before the login check, so a
   * blocked request leaves onResume able to restore the old page.
   */
  private fun selectPage(position: Int) {
    val oldPosition = view_pager.currentItem
    pendingPosition = oldPosition
    selectedPosition = position
  
    // position must be a valid NavigationItem index; a login-only page with no token opens the
    // welcome screen under request 0 and shows nothing.
    if (NavigationItem.values()[position].authRequired) {
      val payload = sessionStore.jwt
      if (payload?.jwt.isNullOrEmpty()) {
        startActivityForResult(Intent(this, WelcomeActivity::class.java), 0)
        return
      }
    }
    showPage(position)
    // Show the app toolbar only on the Trade and Funding pages
    setToolbarVisible(NavigationItem.values()[position] == NavigationItem.Trade ||
        NavigationItem.values()[position] == NavigationItem.Funding)
    // Read after showPage has moved the pager, then flushed at once so the layout reflects the new
    // page this frame.
    binding.navigationItem = getCurrentNavigationItem()
    binding.executePendingBindings()
  
    RxView.visibility(favorite).accept(getCurrentNavigationItem() == NavigationItem.Trade)
  }
  
  private fun setToolbarVisible(visible: Boolean) {
    exchange_toolbar.visibility = if (visible) View.VISIBLE else View.GONE
  }
  
  /**
   * Clears the pending page first, so even a -1 call consumes it; -1 then leaves the current page
   * as it is.
   */
  private fun showPage(position: Int) {
    pendingPosition = -1
    if (position == -1) {
      return
    }
    
    // Search is collapsed before switching so it does not stay open over another page.
    collapseSearch()
  
    navigation.menu.getItem(position).isChecked = true
    view_pager.currentItem = position
  
    // Pages 0 and 3 get the search icon; page 4 alone shows its NavigationItem title.
    if (position == 0 || position == 3) {
      toolbar.setNavigationIcon(R.drawable.ic_search)
    } else {
      toolbar.navigationIcon = null
    }
  
    if (position == 4) {
      toolbar.title = getString(NavigationItem.values()[position].titleResId)
    } else {
      toolbar.title = ""
    }
  
    // Show the app toolbar only on the Funding and Trade pages
    setToolbarVisible(position == 1 || position == 2)
  }
  
  /**
   * Passes reset to the presenter's setFavorite for the current pair, reloads the list from the
   * presenter's favorites while that tab shows, then refreshes search.
   */
  fun refreshTradingPair(reset: Boolean) {
    val tradingPair = NumberUtils.createTradingPair()
    val tradingPairPresenter = tradingPairPresenter as TradingPairPresenter
    tradingPairPresenter.setFavorite(reset, tradingPair.base, tradingPair.quote)
    if (isFavoritesTabSelected() == true) {
      pairsAdapter?.updateItems((tradingPairPresenter as TradingPairPresenter).getFavoritePairs())
    }
    refreshSearch()
  }
  
  fun selectTab(index: Int) {
    // An index with no tab gives null, so nothing is selected.
    quote_tab_layout.getTabAt(index)?.select()
  }
  
  /**
   * Sets the column headings for the current page and gives the list the matching adapter before
   * animating, so the dropdown opens on the right content.
   */
  fun updateDropdownState(open: Boolean) {
    if (getCurrentNavigationItem() == NavigationItem.Funding) {
      name_col.text = getString(R.string.exchange_funding_currency_sort_name)
      volume_col.text = getString(R.string.exchange_funding_currency_sort_volume)
      price_col.text = getString(R.string.exchange_funding_currency_sort_last_rate)
      change_col.text = getString(R.string.exchange_funding_currency_sort_change)
    } else {
      name_col.text = getString(R.string.exchange_pairs_title)
      volume_col.text = getString(R.string.exchange_quote_summary_volume_24hr)
      price_col.text = getString(R.string.exchange_quote_summary_last_price)
      change_col.text = getString(R.string.exchange_quote_summary_change_24hr)
    }
  
    updateSortIcons()
  
    val adapter = when (getCurrentNavigationItem()) {
      NavigationItem.Funding -> fundingCurrenciesAdapter
      else -> pairsAdapter
    }
    pairs_list.adapter = adapter
  
    // Opening shows the container, slides it to 0 over 300 ms, turns the arrow to 180 degrees and
    // slides the bottom bar out over 220 ms.
    if (open) {
      pair_dropdown_container.visibility = View.VISIBLE
      pair_dropdown_container.animate()
          .translationY(0f)
          .alpha(1f)
          .withEndAction(MainViewUpdater(0, this))
          .apply {
            duration = 300
          }
      ObjectAnimator.ofFloat(ic_dropdown, View.ROTATION.name, 180f).start()
      navigation.animate()
          .translationY(navigation.height.toFloat())
          .alpha(0f)
          .apply {
            duration = 220
          }
    } else {
      // Slide the dropdown fully out of view, even before it has been laid out
      val translationY = if (pair_dropdown_container.height == 0) {
        -6000f
      } else {
        pair_dropdown_container.height * -1f
      }
      // The bar is made visible before its 250 ms slide back, while the container slides up and
      // fades over 300 ms and the arrow turns from -180 back to 0.
      navigation.visibility = View.VISIBLE
      navigation.animate()
          .translationY(0f)
          .alpha(1f)
          .apply {
            duration = 250
          }
      pair_dropdown_container.animate()
          .translationY(translationY)
          .alpha(0f)
          .withEndAction(MainViewUpdater(1, this))
          .apply {
            duration = 300
          }
  
      ObjectAnimator.ofFloat(ic_dropdown, View.ROTATION.name, -180f, 0f).start()
    }
  
    // The favorite toggle shows only on the trade page with the dropdown closed, records only
    // while closed, and quote tabs everywhere except funding; the search menu is shown only while
    // open.
    RxView.visibility(favorite).accept(!open && getCurrentNavigationItem() == NavigationItem.Trade)
    RxView.visibility(records).accept(!open)
    RxView.visibility(quote_tab_layout).accept(getCurrentFragment() !is FundingFragment)
    setSearchMenuVisible(open)
    if (getCurrentFragment() is ExchangeFragment || getCurrentFragment() is FundingFragment) {
      setToolbarVisible(true)
    }
  }
  
  fun updateSortIcons() {
  
    // setCompoundDrawablesRelative uses the drawable's existing bounds, so they are set to 12 dp
    // first; one drawable instance serves all four headings.
    val sizePx = dpToPx(12).toInt()
    val drawable = getDrawable(R.drawable.ic_sorting_arrow)?.apply {
      setBounds(0, 0, sizePx, sizePx)
    }
  
    name_col.setCompoundDrawablesRelative(null, null, drawable, null)
    volume_col.setCompoundDrawablesRelative(null, null, drawable, null)
    price_col.setCompoundDrawablesRelative(null, null, drawable, null)
    change_col.setCompoundDrawablesRelative(null, null, drawable, null)
  }
  
  /**
   * The last tab is favorites, as populateQuoteTabs builds it; null when there are no tabs.
   */
  private fun isFavoritesTabSelected(): Boolean? = quote_tab_layout.getTabAt(quote_tab_layout.tabCount - 1)?.isSelected
  
  private fun handleIntent() {
    // Deep-linking to different parts of the app
    if (intent?.action == Intent.ACTION_VIEW) {
      // For a "trade" first segment, the last path segment is passed on as the pair name.
      intent.data.pathSegments.firstOrNull()?.let {
        when (it) {
          "trade" -> {
            openTradingPair(intent.data.lastPathSegment, null)
          }
          "campaign" -> {
            selectPage(0)
          }
          "wallet" -> {
            selectPage(3)
          }
          "account" -> {
            selectPage(4)
          }
          "ledger" -> {
            selectPage(1)
          }
        }
      }

      // The host is checked after the first path segment. When both match, the host's page is the
      // one left selected.
      intent.data.host?.let {
        when (it) {
          "trade" -> {
            selectPage(2)
          }
          "wallet" -> {
            selectPage(3)
          }
          "account" -> {
            selectPage(4)
          }
          "ledger" -> {
            selectPage(1)
          }
        }
      }
    }
  
    // The exact "/trade" is tested first, so the pattern catches only targets with text after the
    // slash: "/trade/COB-ETH" splits on "/" and opens "COB-ETH".
    intent?.extras?.getString(getString(R.string.exchange_notification_target))?.let { target ->
      when {
        target == "/trade" -> selectPage(2)
        Regex("/trade/.+").matches(target) -> {
          openTradingPair(target.split("/").last(), null)
        }
        target == "/campaign" -> selectPage(0)
        target == "/funds" -> selectPage(3)
        target == "/account" -> selectPage(4)
        target == "/ledger" -> selectPage(1)
        target == "/login" -> {
          // Shows the page requested before login; if none was requested, -1 makes showPage do
          // nothing.
          showPage(selectedPosition)
          getUserRepository().getPreferences()
              .subscribe(FavoritePairsConsumer(this), this::simpleHandleApiError)
              .addTo(disposables)
          // Asks for the first page of 50 deposits, leaving out cancelled ones and internal
          // transfers, and hands them to the deposit guide handler; errors are only printed.
          val query = CustomQuery.Builder()
              .equal("is_cancelled", false)
              .notEqual("type", DepositType.INTERNAL_TRANSFER)
              .and()
              .build()
          getWalletRepository().getGenericDeposits(50, 1, query.query)
              .subscribe(DepositGuideRedirectHandler(this), { it.printStackTrace() })
              .addTo(disposables)
          resetPairState()
        }
        target == "/logout" -> {
          (tradingPairPresenter as TradingPairPresenter).refreshFavorites(true)
          pairsAdapter?.notifyDataSetChanged()
          favorite.isChecked = false
          resetPairState()
        }
      }
    }
  }
  
  private fun resetPairState() {
    // Assigning currency its own value re-emits it to observers after the feeds resubscribe.
    SocketFeeds.resubscribe()
    fundingViewModel.currency.value = fundingViewModel.currency.value
    tradingPairPresenter.selectPair(NumberUtils.createTradingPair(), false)
  }
  
  /**
   * A funding currency tap sets its symbol as the current currency, closes the dropdown and hides
   * the keyboard.
   */
  override fun onItemClick(pairItem: PrivaLinItem) {
    fundingViewModel.currency.value = pairItem.privaLin.symbol
    updateDropdownState(false)
    window.decorView.rootView.hideKeyboard()
  }
  
  /**
   * A pair tap closes the dropdown, selects the pair with the dropdown as source and takes the
   * favorite state from the item's flag.
   */
  override fun onItemClick(pairItem: TradingPairTicker) {
    updateDropdownState(false)
    tradingPairPresenter.selectPair(TradingPair(pairItem.base, pairItem.quote), source = AppEventsConstants.Source.Dropdown)
    
    favorite.isChecked = pairItem.flag
    window.decorView.rootView.hideKeyboard()
  }
  
  /**
   * Back closes an open dropdown first, then expanded search (popping one fragment entry if there
   * is one), then returns from any page to home, and only exits from home.
   */
  override fun onBackPressed() {
    if (pair_dropdown_container.visibility == View.VISIBLE) {
      updateDropdownState(false)
      collapseSearchView()
      return
    }
    if (!search_view.isIconified) {
      if (supportFragmentManager.backStackEntryCount != 0) {
        super.onBackPressed()
      }
      collapseSearch()
      return
    }
    if (view_pager.currentItem != 0) {
      showPage(0)
      return
    }
    super.onBackPressed()
  }
  
  override fun onDestroy() {
    // Disposed before super so no subscription outlives the activity.
    disposables.dispose()
    super.onDestroy()
  }
  
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only OK results are handled; request 0 from the welcome screen has no case here.
    if (resultCode != Activity.RESULT_OK) {
      return
    }
    
    when (requestCode) {
      33 -> startActivityForResult<PinCodeActivity>(11, "type" to 0)
      31 -> if (data != null) {
        val rawPair = data.getStringExtra("pair")
        val pair = rawPair?.let {
          if (it.contains("-")) {
            // Splits on "-" and uses the first two parts, so "BTC-ETH" gives base BTC and quote
            // ETH; a missing extra or one with no dash falls back to COB and ETH.
            rawPair.split("-").let {
              TradingPair(it[0], it[1])
            }
          } else null
        } ?: TradingPair("COB", "ETH")
        handleTradingPairSelection(pair)
      }
    }
  }
  
  /**
   * Opens records under request 31 with VIEW_POSITION set, so a pair returned from it is handled
   * in onActivityResult.
   */
  fun onClick(view: View?) {
    when (view?.id) {
      R.id.position_check_all_position -> {
        startActivityForResult<RecordsActivity>(31, "VIEW_POSITION" to true)
      }
      R.id.trade_form_cob_as_fee_button -> {
        startActivity<CobAsFeeActivity>()
      }
    }
  }
}
