package app.ui

import com.beldarex.widget.CustomIndicatorView
import com.google.android.material.tabs.TabLayout

/**
 * Points the [CustomIndicatorView] at the currently selected tab of the [TabLayout], if it has any tabs.
 */
class IndicatorTabUpdater(
    private val indicator: CustomIndicatorView,
    private val tabLayout: TabLayout
) : Runnable {

    override fun run() {
        // getTabAt returns null without tabs, so the indicator is left untouched then.
        if (tabLayout.tabCount > 0) {
            indicator.onTabReselected(tabLayout.getTabAt(tabLayout.selectedTabPosition))
        }
    }
}
