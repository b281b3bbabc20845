/*
 * Moves the trade screen's header, tab bar and indicator to a given vertical translation over 300
 * ms, and fades the tab bar and indicator out. The header stays visible. Every lookup is
 * null-safe, so running this after the fragment's view is gone does nothing.
 */
package app.trade.view

import androidx.constraintlayout.widget.ConstraintLayout
import com.beldarex.exchange.R
import com.beldarex.features.trade.TradeFragment
import com.beldarex.widget.CustomIndicatorView
import com.google.android.material.tabs.TabLayout

class HeaderShiftRunnable(private val fragment: TradeFragment, private val shiftHeight: Float)
    : Runnable {
    override fun run() {
        fragment.view
                ?.findViewById<ConstraintLayout>(R.id.header)
                ?.animate()?.translationY(shiftHeight)?.setDuration(300)

        fragment.view
                ?.findViewById<TabLayout>(R.id.tab_layout)
                ?.animate()?.translationY(shiftHeight)?.alpha(0f)?.setDuration(300)

        fragment.view
                ?.findViewById<CustomIndicatorView>(R.id.indicator_view)
                ?.animate()?.translationY(shiftHeight)?.alpha(0f)?.setDuration(300)
    }
}
