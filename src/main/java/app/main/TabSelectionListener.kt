/*
 * Refills the trading pair list whenever the tab changes. Quote tabs show pairs for their quote,
 * tabs past the quotes show favorites, and the list is then re-sorted and searched again.
 */
package app.main

import com.beldarex.MainActivity
import com.google.android.material.tabs.TabLayout
import app.campaign.TradingPairTicker
import com.beldarex.features.exchange.pairs.TradingPairPresenter

class TabSelectionListener(
    private val activity: MainActivity
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val tradingPairs: List<TradingPairTicker>

        // With three quotes, positions 0 to 2 load pairs for that quote, and position 3 or later
        // loads favorites.
        if (tab.position < activity.tabQuotesArray.size) {
            val quote = activity.tabQuotesArray[tab.position]
            // Throws ClassCastException if the presenter is not a TradingPairPresenter.
            tradingPairs = (activity.tradingPairPresenter as TradingPairPresenter).getPairsByQuote(quote)
        } else {
            tradingPairs = (activity.tradingPairPresenter as TradingPairPresenter).getFavoritePairs()
        }

        activity.pairsAdapter?.updateItems(tradingPairs)

        // Re-sorts the new items with the adapter's current field and direction; a null adapter
        // skips both branches.
        if (activity.pairsAdapter?.descending == false) {
            activity.pairsAdapter?.let { it.sortAscending(it.sortField) }
        } else if (activity.pairsAdapter?.descending == true) {
            activity.pairsAdapter?.let { it.sortDescending(it.sortField) }
        }
        activity.refreshSearch()
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // Reselecting a tab only clears its icon's tint.
        tab.icon?.setTintList(null)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Repeats the onTabSelected work for the tab being left. TabLayout reports this before the
        // new selection, so the list left showing is the selected tab's.
        val tradingPairs: List<TradingPairTicker>

        if (tab.position < activity.tabQuotesArray.size) {
            val quote = activity.tabQuotesArray[tab.position]
            tradingPairs = (activity.tradingPairPresenter as TradingPairPresenter).getPairsByQuote(quote)
        } else {
            tradingPairs = (activity.tradingPairPresenter as TradingPairPresenter).getFavoritePairs()
        }

        activity.pairsAdapter?.updateItems(tradingPairs)

        if (activity.pairsAdapter?.descending == false) {
            activity.pairsAdapter?.let { it.sortAscending(it.sortField) }
        } else if (activity.pairsAdapter?.descending == true) {
            activity.pairsAdapter?.let { it.sortDescending(it.sortField) }
        }
        activity.refreshSearch()
    }
}
