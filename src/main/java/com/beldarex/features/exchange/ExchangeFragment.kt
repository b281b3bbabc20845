/*
 * Runs the exchange screen for one trading pair. It shows a price header, a tab strip over a pager
 * that cannot be swiped and holds four child pages (chart, book, orders, positions), a trade
 * button and pull-to-refresh. A MarketViewModel shared with the activity drives it through
 * LiveData observers tied to the view lifecycle, and those observers call back into setPair,
 * updateTicker and the other handlers. Refresh requests go back to the view model through its
 * event notifiers. setPair swaps the header, adds or removes the positions tab based on margin
 * support, and resets the Rx subscriptions. showOrderDialog slides the order dialog in over the
 * header, and onPause hides the dialog and pops it.
 */
package com.beldarex.features.exchange

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter

import app.main.BaseFragment
import com.beldarex.MainActivity
import app.main.MarketDataCache
import app.main.NumberUtils
import app.main.PreferenceStore
import com.beldarex.exchange.R
import com.beldarex.features.exchange.book.BookItem
import app.exchange.orderbook.OrderBookFragment2 as BookPageFragment
import app.trade.chart.ChartFragment
import app.exchange.orders.OrderListFragment
import app.errors.codes.PositionsFragment
import app.model.summary.TradeFormFragment as OrderDialogFragment
import app.enummap.mixed.OrderPagerAdapter as PagerFragmentAdapter
import app.exchange.BaseExchangeFragment
import app.exchange.BooleanPredicate as NetworkStateFilter
import app.exchange.ExchangeRefreshConsumer as ConnectivityConsumer
import app.exchange.ExchangeTabSelectedListener
import app.exchange.JwtLoginClickListener as TradeClickListener
import app.exchange.MarketViewModel
import app.exchange.PairObserver
import app.exchange.ResultConsumer
import app.exchange.StringObserver
import app.exchange.TickerItemObserver
import app.exchange.TradingPairObserver
import app.exchange.TradingPairView as ExchangePageView
import app.enummap.mixed.PositionChangeListener
import com.beldarex.features.trade.record.RecordsActivity
import com.beldarex.model.Preference
import com.beldarex.model.TickerItem
import com.beldarex.model.TradingPair
import app.ui.BaseSearchActivity
import app.common.blinkTextColor
import app.common.formatDateTime
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.github.salomonbrys.kotson.toJsonArray
import com.google.android.material.tabs.TabLayout

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_exchange.*

import org.jetbrains.anko.dip
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.support.v4.startActivity
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

import unnamed.ExchangeFragmentObserver
import unnamed.TabReselectTask

import java.util.Date

/**
 * Host fragment that reacts to refresh swipes, order-dialog dismissal, position changes and search
 * results, on top of the shared view-model state.
 */
class ExchangeFragment : BaseFragment(),
        SwipeRefreshLayout.OnRefreshListener, OrderDialogFragment.OnOrderDialogDismissListener,
        PositionChangeListener, BaseSearchActivity.OnSearchListener {

    /**
     * Pair currently shown. It is null until setPair runs, and while it is null onRefresh reloads
     * the pair list instead of page data.
     */
    internal var pair: TradingPair? = null
    /**
     * Built again only when setPair receives a different pair; setQuoteUsdValue stores the USD
     * value here so the header estimate can be formatted.
     */
    private var tickerItem: TickerItem? = null

    /**
     * The cast depends on the pages list placing the book page at BOOK_PAGE.idx.
     */
    internal val bookPage: BookPageFragment
        get() = pages[ExchangePages.BOOK_PAGE.idx] as BookPageFragment

    /**
     * Only a closing position reloads orders; other position changes are ignored.
     */
    override fun onPositionChanged(orderId: String, isClosing: Boolean) {
        if (isClosing) {
            viewModel.orderEvents.notifyEmpty()
        }
    }

    /**
     * The list order must match ExchangePages.idx (0 to 3), because tab positions, onRefresh and
     * bookPage all index into this list.
     */
    internal val pages = arrayListOf<BaseExchangeFragment>(
            ChartFragment(), BookPageFragment(),
            OrderListFragment(), PositionsFragment()
    )

    internal var pagerAdapter: PagerFragmentAdapter? = null

    /**
     * Obtained through Koin's shared view model, so it is the activity-scoped instance that the
     * activity's other fragments also see.
     */
    private lateinit var viewModel: MarketViewModel

    /**
     * A var, so setPair can replace it once onDestroy has disposed it; setPair and onPause clear
     * it.
     */
    private var disposables = CompositeDisposable()

    // The connectivity watcher lives with the view, from onActivityCreated to onDestroyView, apart
    // from disposables.
    private var connectivityWatcher: Disposable? = null

    /**
     * Created once per fragment and reused. updateTicker and onPause check its visibility and
     * added state before touching it.
     */
    val orderDialog = OrderDialogFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getSharedViewModel()

        // Uses childFragmentManager, so the pages are nested under this fragment and follow its
        // lifecycle.
        pagerAdapter = PagerFragmentAdapter(childFragmentManager, pages)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_exchange, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Connectivity checks run on the IO scheduler and their results arrive on the main thread.
        // ConnectivityConsumer receives only the states that pass NetworkStateFilter, and errors
        // are only printed.
        ReactiveNetwork
                .observeInternetConnectivity()
                .filter(NetworkStateFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConnectivityConsumer(this), Throwable::printStackTrace)
                .also { connectivityWatcher = it }
    }

    override fun onDestroy() {
        // Resets the stored last pair, which initHeader reads as its fallback quote when no pair
        // is set.
        PreferenceStore.getInstance().setLastTradingPair("")
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // onActivityCreated subscribes again whenever a view is created, so disposing here keeps
        // only one watcher per view.
        connectivityWatcher?.dispose()
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    private fun initHeader() {
        // Without a pair, the quote is the part of the stored pair after the dash; for example,
        // "BTC-USDT" gives "USDT".
        val quote = pair?.quote ?: PreferenceStore.getInstance().lastTradingPair.substringAfter("-")
        // The price and change keep these NumberUtils values until updateTicker writes live data;
        // the change stays neutral gray until then.
        price_header.text = NumberUtils.primaryStringFlow()
        quote_header.text = quote
        price_delta_header?.apply {
            text = NumberUtils.secondaryStringFlow()
            setTextColor(ContextCompat.getColor(context!!, R.color.amountGray))
        }
    }

    /**
     * Writes every header field from the ticker. The price blinks in the direction color, and an
     * open order dialog gets the new price as well.
     */
    internal fun updateTicker(item: TickerItem) {
        val header = exchange_header
        val priceDelta = header.findViewById<TextView>(R.id.price_delta_header)
        priceDelta.text = item.variationPercent
        priceDelta.setTextColor(ContextCompat.getColor(priceDelta.context, item.getColorRes()))
        val price = header.findViewById<TextView>(R.id.price_header)
        price.text = item.formattedPrice
        price.blinkTextColor(item.getColorRes())
        header.findViewById<TextView>(R.id.quote_header).text = item.quote
        // A formattedUsdEstimation of "12.30" displays as "$12.30".
        header.findViewById<TextView>(R.id.price_usd_estimation_header).text = "$" + item.formattedUsdEstimation
        header.findViewById<TextView>(R.id.date_time_header).text = Date(item.updateTime).formatDateTime()
        if (orderDialog.isVisible) {
            orderDialog.updateTickerPrice(item.price)
        }
    }

    /**
     * Guarded because callers may run after the view, and with it the synthetic layout reference,
     * is gone.
     */
    fun stopRefreshing() {
        if (swipe_refresh_layout != null) {
            swipe_refresh_layout.isRefreshing = false
        }
    }

    override fun onRefresh() {
        when (pair) {
            null -> {
                val activity = activity as MainActivity
                activity.refreshPairs()
            }
            else -> {
                // Chooses by the selected tab. The book page resubscribes to book and trades, the
                // orders page fires an order event, the positions page refreshes itself, and the
                // chart page both refreshes and fires a trading event.
                when (exchange_tab_layout.selectedTabPosition) {
                    ExchangePages.BOOK_PAGE.idx -> {
                        viewModel.subscribeBook()
                        viewModel.subscribeTrades()
                    }
                    ExchangePages.ORDER_PAGE.idx -> {
                        viewModel.orderEvents.notifyEmpty()
                    }
                    ExchangePages.POSITION_PAGE.idx -> {
                        pages[exchange_tab_layout.selectedTabPosition].refresh()
                    }
                    else -> {
                        pages[exchange_tab_layout.selectedTabPosition].refresh()
                        viewModel.tradingEvents.notifyEmpty()
                    }
                }
            }
        }
    }

    fun setPair(tradingPair: TradingPair) {
        // The view-model events fire on every call, even when the pair has not changed.
        viewModel.tradingEvents.notifyEmpty()
        viewModel.selectTicker()

        exchange_trade_btn?.isEnabled = true
        // Equal pairs skip this step, so the header and the tickerItem, along with its stored USD
        // value, survive repeated calls.
        if (tradingPair != pair) {
            pair = tradingPair
            initHeader()
            tickerItem = TickerItem(tradingPair.base, tradingPair.quote)
        }
        // A full tab count of 4 means the positions tab is present. For a non-margin pair the
        // selection moves to orders if needed, index 3 is removed, and 3 tabs remain.
        if (!tradingPair.marginEnabled && exchange_tab_layout.tabCount == ExchangePages.values().size) {
            // this current pair is not margin enabled, but the position tab is shown
            if (exchange_tab_layout.selectedTabPosition == ExchangePages.POSITION_PAGE.idx) {
                // we should change to another page
                exchange_tab_layout.getTabAt(ExchangePages.ORDER_PAGE.idx)?.select()
            }
            // for this step, we should remove position tab
            exchange_tab_layout.removeTabAt(ExchangePages.POSITION_PAGE.idx)
            // TabReselectTask is posted on the view's queue 50 ms later; without a view nothing is
            // posted.
            view?.postDelayed(TabReselectTask(0, this), 50)
        } else if (tradingPair.marginEnabled && exchange_tab_layout.tabCount + 1 == ExchangePages.values().size) {
            // we should add position tab
            exchange_tab_layout.apply {
                // The tab is inserted at POSITION_PAGE.idx, which keeps tab positions aligned with
                // the pages list.
                val tab = exchange_tab_layout.newTab().apply {
                    setText(R.string.exchange_index_positions)
                }
                addTab(tab, ExchangePages.POSITION_PAGE.idx)
            }

            view?.postDelayed(TabReselectTask(1, this), 50)
        }

        // onDestroy disposes this container, and a disposed CompositeDisposable disposes anything
        // added to it at once, so it is replaced first. The clear then cancels every subscription
        // held so far; the connectivity watcher is kept apart and goes on.
        if (disposables.isDisposed) disposables = CompositeDisposable()
        disposables.clear()

        activity?.apply {
            // Rebuilding the menu runs onPrepareOptionsMenu again, so the favorite icon follows
            // the new pair.
            invalidateOptionsMenu()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setQuoteUsdValue(quoteUsdValue: String) {
        // Storing the value on the ticker lets formattedUsdEstimation include it before the header
        // is rewritten.
        tickerItem?.quoteUsdValue = quoteUsdValue
        price_usd_estimation_header.text = "$${tickerItem!!.formattedUsdEstimation}"
    }

    /**
     * Only request code 4 with RESULT_OK reopens the order dialog; every other code and result is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            4 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        showOrderDialog(true)
                    }
                }
            }
        }
    }

    internal fun onBookData(it: Pair<List<BookItem>, List<BookItem>>) {

    }

    /**
     * Wires the pager, tabs, indicator, buttons, refresh and observers each time a view is
     * created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initHeader()

        exchange_pager.run {
            adapter = pagerAdapter
            // A limit of 3 on each side keeps all four pages alive while any one of them is shown.
            offscreenPageLimit = 3
            // With swiping off, only tab taps change pages; the page listener keeps the tab strip
            // in step with the pager.
            setPagingEnabled(false)
            // Cleared first, so a recreated view does not stack duplicate listeners on the reused
            // pager.
            clearOnPageChangeListeners()
            addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(exchange_tab_layout))
        }

        for (page in ExchangePages.values()) {
            if (exchange_tab_layout.getTabAt(page.idx) != null) {
                val tag = page.tag
            }
        }

        // Cleared for the same reason before the tab listener is added, so a tab selection is
        // handled once per view.
        exchange_tab_layout.clearOnTabSelectedListeners()
        exchange_tab_layout.addOnTabSelectedListener(ExchangeTabSelectedListener(this))
        indicator_view.setupWithTabLayout(exchange_tab_layout)
        indicator_view.setupWithViewPager(exchange_pager)

        // The click is handled by TradeClickListener, which receives this fragment.
        exchange_trade_btn.setOnClickListener(TradeClickListener(this))

        swipe_refresh_layout.setOnRefreshListener(this)
        swipe_refresh_layout.setColorSchemeColors(
                ContextCompat.getColor(context!!, R.color.cobinGreen)
        )

        // The observers are bound to the view lifecycle, so they are added once a view and stop
        // when the view is destroyed.
        viewModel.selectedPair.observe(viewLifecycleOwner, TradingPairObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, StringObserver(this))
        viewModel.accumulatedBookItems.observe(viewLifecycleOwner, PairObserver(this))

        // Both event streams go to ExchangeFragmentObserver and differ only by the first argument.
        viewModel.tradingEvents.observe(viewLifecycleOwner, ExchangeFragmentObserver(0, this))
        viewModel.resultEvents.observe(viewLifecycleOwner, ExchangeFragmentObserver(1, this))

        viewModel.tickerItem.observe(viewLifecycleOwner, TickerItemObserver(this))
    }

    override fun onOrderDialogDismissed() {
        showOrderDialog(false)
    }

    fun showOrderDialog(visible: Boolean) {
        // Locking on the shared dialog makes overlapping show and hide calls run one at a time.
        synchronized(orderDialog) {
            if (visible) {
                // The offset is negative so the views move up. With a tab height of 120 px and
                // dip(12) of 36 px at density 3, it is -156f.
                val translationOffset =
                        (exchange_tab_layout.height + requireActivity().dip(12)) * -1f

                // The show path runs in ShowOrderDialogLambda on an Anko background task, which
                // receives the offset.
                doAsync(task = ShowOrderDialogLambda(translationOffset, this, visible))
            } else {
                // Hiding animates the header, tabs and indicator back to zero offset and full
                // alpha over 300 ms. Safe calls skip views that are already gone.
                exchange_header?.let {
                    it.animate()
                            .translationY(0f)
                            .duration = 300
                }

                exchange_tab_layout?.let {
                    it.animate()
                            .translationY(0f)
                            .alpha(1f)
                            .duration = 300
                }

                indicator_view?.let {
                    it.animate()
                            .translationY(0f)
                            .alpha(1f)
                            .duration = 300
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.setTitle("")
    }

    override fun onPause() {
        // Subscriptions stop while paused, and setPair starts from an empty container again.
        disposables.clear()

        with(orderDialog) {
            if (isVisible) {
                // Only the dialog window is hidden here; the fragment is removed below.
                dialog?.hide()
            }
        }

        with(childFragmentManager) {
            if (orderDialog.isAdded) {
                // Pops the top entry of the child back stack whenever the dialog is still added.
                popBackStack()
            }
        }
        super.onPause()
    }

    /**
     * The trade menu is inflated anew on each call, and the favorite icon comes from the selected
     * pair's isFavorite flag.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu?.clear()
        activity?.menuInflater?.inflate(R.menu.trade, menu)

        menu?.findItem(R.id.action_favorite)
                ?.setIcon(
                        when {
                            viewModel.selectedPair.value?.isFavorite == true ->
                                R.drawable.ic_favorites_active
                            else ->
                                R.drawable.ic_favorites
                        }
                )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item?.itemId) {
            R.id.action_exchange_orders_and_positions -> {
                startActivity<RecordsActivity>()
                true
            }
            R.id.action_favorite -> {
                viewModel
                        .run {
                            // The new state is the inverse of the current one, with a missing flag
                            // counted as false; nothing happens if no pair id is available.
                            val nextFavoriteState = !(selectedPair.value?.isFavorite ?: false)
                            selectedPair.value?.tradingPairId?.let {
                                PreferenceStore.getInstance().favoritePairs
                                        .toMutableSet()
                                        .apply {
                                            when (nextFavoriteState) {
                                                true -> {
                                                    add(it)
                                                }
                                                else -> {
                                                    remove(it)
                                                }
                                            }
                                        }
                                        .let { newFavorites ->
                                            PreferenceStore.getInstance().setFavoritePairs(newFavorites)
                                            // Without a JWT the change stays local:
                                            // MarketDataCache is updated and a result event fires.
                                            if (PreferenceStore.getInstance().jwt == null) {
                                                MarketDataCache.updateFavorites(false)
                                                resultEvents.notifyEmpty()
                                            } else {
                                                // Logged-in users send the whole new set as a JSON
                                                // array string, and ResultConsumer handles the
                                                // reply.
                                                val pref = Preference(
                                                        favoritePairs = newFavorites.toJsonArray().toString())

                                                userRepository
                                                        .updatePreferences(pref)
                                                        .subscribe(
                                                                ResultConsumer(this),
                                                                { it.printStackTrace() }
                                                        )
                                                        .addTo(compositeDisposable)
                                            }
                                        }
                            }
                        }
                // The item counts as handled even when no pair was selected.
                true
            }
            else -> false
        }
    }

    /**
     * idx is both the tab position and the index into pages; tag gives each page a short name.
     */
    enum class ExchangePages(val idx: Int, val tag: String) {
        CHART_PAGE(0, "chart"),
        BOOK_PAGE(1, "book"),
        ORDER_PAGE(2, "orders"),
        POSITION_PAGE(3, "position");
    }

    /**
     * Pager adapter over plain views rather than fragments, in which each position is one view
     * from pageList.
     */
    class ExchangePagerAdapter(val pageList: List<ExchangePageView>) : PagerAdapter() {

        override fun getCount(): Int {
            return pageList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // a page view can only have one parent, so detach it first
            if (pageList[position].parent != null) {
                (pageList[position].parent as ViewGroup).removeView(pageList[position])
            }

            // The same view instance is returned as the page key, which isViewFromObject compares
            // by identity.
            container.addView(pageList[position])
            return pageList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The page view is detached but kept in pageList, so instantiateItem can attach it
            // again later.
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            return o === view
        }
    }
}
