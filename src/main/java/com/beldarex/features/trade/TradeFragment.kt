/*
 * Runs the trade screen. A tab bar and indicator sit above a pager of chart, book, order and, for
 * margin pairs only, positions pages. The screen is driven by a TradeViewModel that Koin scopes to
 * the host activity. onViewCreated wires the tabs, pager and trade button to listener classes. It
 * also observes the view model's selected pair, latest ticker and event relay with the view's
 * lifecycle. The favorite menu action edits the session's favorite set, then either refreshes
 * locally or saves preferences remotely. The companion functions take the fragment as a parameter,
 * letting other classes read its view model, adjust the tab set or open the order form.
 */
package com.beldarex.features.trade

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.beldarex.exchange.R
import com.beldarex.features.trade.record.RecordsActivity
import com.beldarex.model.Preference
import com.beldarex.model.TradingPair
import com.google.android.material.bottomnavigation.BottomNavigationView

import app.databinding.MarketTabsBinding
import app.main.MarketDataCache
import app.main.NumberUtils
import app.model.summary.TradeFormFragment
import app.trade.view.HeaderShiftRunnable
import app.trade.view.OptionsMenuObserver
import app.trade.view.ResultErrorConsumer
import app.trade.view.ResultRefreshConsumer
import app.trade.view.TabSelectRunnable
import app.trade.view.TickerPriceObserver
import app.trade.view.TradeFragmentPairObserver
import app.trade.view.TradeLoginClickListener
import app.trade.view.TradePageTabListener
import app.trade.view.TradePagerAdapter
import app.trade.view.TradeViewModel
import app.trading.OptionsMenuFragment

import com.github.salomonbrys.kotson.toJsonArray
import io.reactivex.rxkotlin.addTo
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals
import org.koin.androidx.viewmodel.ext.android.getViewModelByClass
import org.koin.core.parameter.emptyParameterDefinition

import java.util.Locale

import kotlinx.android.synthetic.main.fragment_trade.*

class TradeFragment : OptionsMenuFragment(), TradeFormFragment.OnOrderDialogDismissListener {

    // Each index matches a tab and pager position. POSITION is last, so values().size (4) equals
    // the tab count only while the positions tab is shown.
    enum class TradePages(val index: Int) {
        CHART(0),
        BOOK(1),
        ORDER(2),
        POSITION(3)
    }

    internal lateinit var viewModel: TradeViewModel
    internal lateinit var tradeViewPagerAdapter: TradePagerAdapter
    // One form instance is reused for every showTradingForm call, and its arguments are replaced
    // each time.
    private val tradingForm = TradeFormFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        viewModel = getViewModelByClass(
            TradeViewModel::class,
            null,
            null,
            { activity },
            emptyParameterDefinition()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<MarketTabsBinding>(inflater, R.layout.fragment_trade, container, false)
        .apply {
            marketViewModel = viewModel
            // Without a lifecycle owner, LiveData-bound expressions in the layout would not
            // update.
            setLifecycleOwner(viewLifecycleOwner)
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tab_layout?.let {
            it.addOnTabSelectedListener(TradePageTabListener(this))
            indicator_view?.setupWithTabLayout(it)
        }

        tradeViewPagerAdapter = TradePagerAdapter(childFragmentManager)

        view_pager?.let {
            it.adapter = tradeViewPagerAdapter
            // Keeping 3 pages off-screen keeps all four pages alive, so switching tabs does not
            // recreate them.
            it.setOffscreenPageLimit(3)
            it.setPagingEnabled(false)

            indicator_view?.setupWithViewPager(it)
        }

        trade_btn.setOnClickListener(TradeLoginClickListener(this))

        // Observing with viewLifecycleOwner stops these observers when the view is destroyed, so
        // they never touch cleared synthetic views.
        viewModel.selectedPair.observe(viewLifecycleOwner, TradeFragmentPairObserver(this))
        viewModel.latestTicker.observe(viewLifecycleOwner, TickerPriceObserver(this))
        viewModel.eventRelay.observe(viewLifecycleOwner, OptionsMenuObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item?.itemId == R.id.action_exchange_orders_and_positions -> {
                // Request code 31 identifies results coming back from RecordsActivity.
                startActivityForResult(
                    AnkoInternals.createIntent(requireActivity(),
                        RecordsActivity::class.java,
                        arrayOf()
                    ), 31)
            }
            item?.itemId == R.id.action_favorite -> {
                // With no selected pair this evaluates to true, but the let below then does
                // nothing.
                val addToFavorite = !(viewModel.selectedPair.value?.isFavorite ?: false)
                // A mutable copy of the session's set is edited, then written back whole through
                // setFavoritePairs.
                viewModel.selectedPair.value?.tradingPairId?.let { tradingPairId ->
                    viewModel.session.favoritePairs.toMutableSet().run {
                        if (addToFavorite) {
                            add(tradingPairId)
                        } else {
                            remove(tradingPairId)
                        }

                        viewModel.session.setFavoritePairs(this)

                        // Without an access token the change stays local: the cache is refreshed
                        // and the relay observed by OptionsMenuObserver is fired.
                        if (viewModel.session.jwt?.accessTokenId == null) {
                            MarketDataCache.updateFavorites(false)
                            viewModel.eventRelay.notifyEmpty()
                        } else {
                            // The set is stored as a JSON array string, e.g. a set of A and B
                            // becomes ["A","B"].
                            val preference = Preference(favoritePairs = this.toJsonArray().toString())
                            val d = viewModel.userRepository.updatePreferences(preference)
                                    .subscribe(ResultRefreshConsumer(viewModel), ResultErrorConsumer)
                            // Adding to the view model's disposables ties the request's lifetime
                            // to the view model.
                            d.addTo(viewModel.disposables)
                        }
                    }
                }
            }
            else -> {
                // Returning false lets other menu handlers process items this fragment does not
                // own.
                return false
            }
        }

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clearing first keeps repeated preparation from stacking duplicate items.
        menu?.clear()
        activity?.menuInflater?.inflate(R.menu.trade, menu)

        menu?.findItem(R.id.action_favorite)?.let {
            (viewModel.selectedPair.value?.isFavorite == true).apply {
                // The active icon is shown only when a pair is selected and marked favorite.
                it.setIcon(if (this) R.drawable.ic_favorites_active else R.drawable.ic_favorites)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The hint can arrive before onCreateView, so loading is only updated once a view exists.
        if (view != null) {
            viewModel.loading.value = isVisibleToUser
        }
    }

    override fun onOrderDialogDismissed() {
        // Moves the header, tabs and indicator back to zero offset over 300 ms, and restores full
        // opacity on the tabs and indicator.
        header?.animate()?.translationY(0f)?.setDuration(300)
        tab_layout?.animate()?.translationY(0f)?.alpha(1f)?.setDuration(300)
        indicator_view?.animate()?.translationY(0f)?.alpha(1f)?.setDuration(300)
    }

    companion object {
        internal fun getViewModel(fragment: TradeFragment) = fragment.viewModel

        // Shows the positions tab only for pairs with margin trading enabled
        internal fun updatePositionTab(fragment: TradeFragment, pair: TradingPair) {
            fragment.tab_layout?.let {
                // For example, with 3 tabs and a margin pair, a tab is inserted at index 3. The
                // count checks keep repeated calls from adding or removing it twice.
                if (pair.marginEnabled && it.tabCount < TradePages.values().size) {
                    val tab = it.newTab()
                    tab.setText(R.string.exchange_index_positions)
                    it.addTab(tab, TradePages.POSITION.index)
                } else if (!pair.marginEnabled && it.tabCount == TradePages.values().size) {
                    // Selection moves to the chart first so it never stays on the tab being
                    // removed.
                    if (it.selectedTabPosition == TradePages.POSITION.index) {
                        it.getTabAt(TradePages.CHART.index)?.select()
                    }
                    it.removeTabAt(TradePages.POSITION.index)
                }
                // The 50 ms delay lets the tab layout apply the change before TabSelectRunnable
                // runs.
                fragment.view?.postDelayed(TabSelectRunnable(it), 50)
            }
        }

        internal fun showTradingForm(fragment: TradeFragment) {
            val tab = fragment.tab_layout
            val tabHeight = tab.height
            // Always negative. For example, a tab height of 144 plus 36 from dip(12) gives -180.
            val shiftHeight = -1f * (tabHeight + fragment.requireActivity().dip(12))
            val prefilledData = Bundle().apply {
                putSerializable("pair", fragment.viewModel.selectedPair.value)
                // The displayed price is normalized using the device's default locale before it is
                // passed to the form.
                putString("last_trade_price", NumberUtils.normalizeNumber(fragment.price.text.toString(), Locale.getDefault()))

                // This sums the shift, trade button, pager, bottom navigation and 12 dp. For
                // example, 180 + 120 + 1000 + 150 + 36 gives 1486.
                val height = Math.abs(shiftHeight)
                        .plus(fragment.trade_btn.height)
                        .plus(fragment.view_pager.height)
                        .plus(fragment.requireActivity().findViewById<BottomNavigationView>(R.id.navigation).height)
                        .plus(fragment.requireActivity().dip(12))

                // The float is truncated to an Int here.
                putInt("customized_height", height.toInt())
            }

            fragment.tradingForm.run {
                arguments = prefilledData
                // Flushing pending transactions makes isAdded and the tag lookup reflect committed
                // state, which prevents a second add.
                fragment.childFragmentManager.executePendingTransactions()

                // An already added form is refreshed so it picks up the new arguments.
                if (isAdded) {
                    refresh(true)
                }

                if (fragment.childFragmentManager.findFragmentByTag("trading_form") == null) {
                    fragment.childFragmentManager.beginTransaction().run {
                        add(fragment.tradingForm, "trading_form")
                        // Allowing state loss lets the add go through even after state was saved,
                        // though the form is then lost on restore.
                        commitAllowingStateLoss()
                    }
                }
            }

            // The 100 ms delay gives the form time to attach before the header moves. The Handler
            // posts to the calling thread's looper.
            Handler().postDelayed(HeaderShiftRunnable(fragment, shiftHeight), 100)
        }
    }
}
