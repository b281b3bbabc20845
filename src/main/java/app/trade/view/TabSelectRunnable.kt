/*
 * Selects the tab at the layout's current selected position again; it does nothing when no such
 * tab exists.
 */
package app.trade.view

import com.google.android.material.tabs.TabLayout

class TabSelectRunnable(private val tabLayout: TabLayout) : Runnable {
    override fun run() {
        tabLayout.getTabAt(tabLayout.selectedTabPosition)?.select()
    }
}
