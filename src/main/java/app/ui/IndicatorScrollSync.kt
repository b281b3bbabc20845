/*
 * Mirrors the TabLayout's scroll position onto the CustomIndicatorView on every tree scroll
 * change, but only when their horizontal offsets differ.
 */
package app.ui

import android.view.ViewTreeObserver

import com.beldarex.widget.CustomIndicatorView
import com.google.android.material.tabs.TabLayout

class IndicatorScrollSync(
    private val indicator: CustomIndicatorView,
    private val tabLayout: TabLayout
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        if (tabLayout.scrollX != indicator.scrollX) {
            indicator.scrollTo(tabLayout.scrollX, tabLayout.scrollY)
        }
    }
}
