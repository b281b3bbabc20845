/*
 * Shows a searchable, sortable list of trading pairs, split into quote-currency tabs with a
 * favorites tab at the end. onCreate builds the tabs, the sort column arrows and the recycler
 * list. It then passes tab changes, sort clicks and item clicks to listener classes, which call
 * back into this activity. The chosen tab and the search text go to the view model, and its ticker
 * LiveData feeds the list through observers.
 */
package com.beldarex.features.trade.selector

import android.os.Bundle
import android.view.Menu
import androidx.databinding.DataBindingUtil
import app.main.ItemClickSupport
import app.main.MarketDataCache
import app.main.NumberUtils
import app.common.dpToPxRaw
import app.common.hideKeyboard
import app.databinding.ListScreenBinding
import app.enummap.sort.PairItemClickListener
import app.enummap.sort.PairListObserver
import app.enummap.sort.SelectorViewModel as TradingPairSelectorViewModel
import app.enummap.sort.SortColumnClickListener
import app.enummap.sort.SortRadioListener
import app.enummap.sort.TabSelectionListener
import app.enummap.sort.TickerAdapter
import app.enummap.sort.TickerObserver
import com.beldarex.exchange.R
import com.beldarex.model.TickerItem
import app.ui.BaseSearchActivity
import app.ui.SpacingItemDecoration
import com.beldarex.widget.ContentCenterRadioButton
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_trading_pair_selector.*
import org.koin.android.viewmodel.ext.android.viewModel

class TradingPairSelectorActivity : BaseSearchActivity() {
    internal val viewModel: TradingPairSelectorViewModel by viewModel()

    internal val tickers: MutableList<TickerItem> = mutableListOf()
    internal val adapter = TickerAdapter(tickers)
    private val quoteTabNames = listOf(
        NumberUtils.getLocalizedString(R.string.btc),
        NumberUtils.getLocalizedString(R.string.eth),
        NumberUtils.getLocalizedString(R.string.usd),
        NumberUtils.getLocalizedString(R.string.usdt),
        NumberUtils.getLocalizedString(R.string.cob)
    )

    // Falls back to the built-in quote currencies when the cache has none.
    private val quoteTabs by lazy {
        val favoritePairs = MarketDataCache.getFavoritePairIds()
        if (favoritePairs.isEmpty()) quoteTabNames else favoritePairs
    }

    /**
     * Sort direction flag, false at start; internal so the listener classes in this module can
     * read or change it.
     */
    internal var ascending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ListScreenBinding>(
            this,
            R.layout.activity_trading_pair_selector
        )
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this

        // The same extra is read again below to pick the first tab.
        val pair = intent.getStringExtra("trading_pair")
        toolbar.title = pair

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        quote_tab_layout?.apply {
            quoteTabs.forEachIndexed { index, title ->
                newTab()
                    .setText(title)
                    .also { addTab(it, index) }
            }
            // Favorites is added after all quote tabs, so its position equals quoteTabs.size.
            newTab().setText(R.string.exchange_pair_list_favorites).also { addTab(it) }

            // Five built-in names plus favorites make six tabs, so the strip scrolls; it stays
            // fixed only with three or fewer quote tabs.
            if (tabCount > 4) {
                tabMode = TabLayout.MODE_SCROLLABLE
            }
            addOnTabSelectedListener(TabSelectionListener(this@TradingPairSelectorActivity))
            quote_indicator_view?.setupWithTabLayout(this)

            // Select the tab matching the quote currency of the given trading pair.
            val currentPair = intent.getStringExtra("trading_pair").split("/")
            // indexOf gives -1 when the pair's quote is not a tab name; the first tab, selected
            // when it was added, stays. That tab was selected before the listener came, so it is
            // passed on here.
            val selectedTabIndex = quoteTabs.indexOf(currentPair.last())
            // Index 0 also takes the else branch, which gives the same result as selecting the
            // first tab.
            if (selectedTabIndex > 0) {
                getTabAt(selectedTabIndex)?.select()
            } else {
                onQuoteTabSelected(getTabAt(0))
            }
        }

        sorting_radio_group?.apply {
            setSortArrows()
            setOnCheckedChangeListener(SortRadioListener(this@TradingPairSelectorActivity))
            // Each column child gets its own index, so one listener class can tell which column
            // was clicked.
            for (i in 0 until childCount) {
                getChildAt(i)
                    .setOnClickListener(SortColumnClickListener(i, this@TradingPairSelectorActivity))
            }
        }

        recycler_view.apply {
            adapter = this@TradingPairSelectorActivity.adapter
            setHasFixedSize(true)
            // Adds 10dp of spacing between items, as whole pixels.
            addItemDecoration(SpacingItemDecoration(dpToPxRaw(context, 10).toInt()))
        }

        ItemClickSupport.from(recycler_view)
            .itemClickListener = PairItemClickListener(this)

        // Both observers are tied to this activity's lifecycle, so they get updates only while it
        // is started.
        viewModel.tickerList.observe(this, PairListObserver(this))
        viewModel.selectedTicker.observe(this, TickerObserver(this))

        // Runs after the observers and the first quote selection are in place.
        viewModel.observeTickers()
    }

    /**
     * Maps a tab position to a quote. Positions below quoteTabs.size pick that quote, and any
     * later position, the favorites tab, clears it. For example, with five quote tabs, favorites
     * is at position 5, and 5 < 5 fails, so clearQuote runs. A null tab is ignored.
     */
    internal fun onQuoteTabSelected(tab: TabLayout.Tab?) {
        tab ?: return
        if (tab.position < quoteTabs.size) {
            viewModel.setQuoteCurrency(quoteTabs[tab.position])
        } else {
            viewModel.clearQuote()
        }
    }

    internal fun setSortArrows() {
        // One 12dp square drawable instance is shared by all four column headers.
        val sizeInPx = dpToPxRaw(this, 12).toInt()
        val arrow = getDrawable(R.drawable.ic_sorting_arrow)?.apply { setBounds(0, 0, sizeInPx, sizeInPx) }
        name_col.setCompoundDrawablesRelative(null, null, arrow, null)
        volume_col.setCompoundDrawablesRelative(null, null, arrow, null)
        price_col.setCompoundDrawablesRelative(null, null, arrow, null)
        change_col.setCompoundDrawablesRelative(null, null, arrow, null)
    }

    override fun onQueryChanged(query: String) {
        viewModel.filterByQuery(query)
    }

    /**
     * Filters the same way as a text change, where query may be null, and also hides the keyboard.
     */
    override fun onQuerySubmitted(query: String?) {
        viewModel.filterByQuery(query)
        window.decorView.rootView.hideKeyboard()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        onPrepareSearchMenu(menu)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Sets the arrow on one column only: ic_sorting_down when ascending, otherwise ic_sorting_up,
     * both 12dp square.
     */
    internal fun updateSortIcon(button: ContentCenterRadioButton, ascending: Boolean) {
        val sizeInPx = dpToPxRaw(this, 12).toInt()
        if (ascending) {
            getDrawable(R.drawable.ic_sorting_down)?.apply { setBounds(0, 0, sizeInPx, sizeInPx) }.also {
                button.setCompoundDrawablesRelative(null, null, it, null)
            }
        } else {
            getDrawable(R.drawable.ic_sorting_up)?.apply { setBounds(0, 0, sizeInPx, sizeInPx) }.also {
                button.setCompoundDrawablesRelative(null, null, it, null)
            }
        }
    }
}
