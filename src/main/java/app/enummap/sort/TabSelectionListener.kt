/*
 * Forwards quote tab changes to the activity. Selecting a tab and leaving one both call
 * onQuoteTabSelected with that tab, while reselecting does nothing.
 */
package app.enummap.sort

import com.beldarex.features.trade.selector.TradingPairSelectorActivity
import com.google.android.material.tabs.TabLayout

internal class TabSelectionListener(private val activity: TradingPairSelectorActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        activity.onQuoteTabSelected(tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // do nothing
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        activity.onQuoteTabSelected(tab)
    }
}
