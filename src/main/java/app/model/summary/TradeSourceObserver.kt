/*
 * Reacts to each trading-source change on the trade form. Tabs 2 and 3 show only for
 * Source.EXCHANGE, and if one of them was selected for another source, tab 1 is selected instead.
 * The indicator view is set up again with the tab layout. The source is then stored on the
 * fragment's order and account data is reloaded.
 */
package app.model.summary

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.beldarex.exchange.R
import com.beldarex.model.Source
import com.beldarex.widget.CustomIndicatorView
import com.google.android.material.tabs.TabLayout

class TradeSourceObserver(private val fragment: TradeFormFragment) : Observer<Source?> {
    override fun onChanged(it: Source?) {
        val visibility = if (it == Source.EXCHANGE) View.VISIBLE else View.GONE

        // Tabs 2 and 3 are only shown for the exchange source
        val currentPosition = fragment.view!!.findViewById<TabLayout>(R.id.trade_form_tab_layout).selectedTabPosition
        if (currentPosition in 2..3 && it != Source.EXCHANGE) {
            // The selection moves to tab 1 before tabs 2 and 3 are hidden, so it stays on a
            // visible tab.
            fragment.view!!.findViewById<TabLayout>(R.id.trade_form_tab_layout).getTabAt(1)?.select()
        }

        (fragment.view!!.findViewById<TabLayout>(R.id.trade_form_tab_layout).getChildAt(0) as ViewGroup)
                .getChildAt(2).visibility = visibility
        (fragment.view!!.findViewById<TabLayout>(R.id.trade_form_tab_layout).getChildAt(0) as ViewGroup)
                .getChildAt(3).visibility = visibility

        fragment.view!!.findViewById<CustomIndicatorView>(R.id.trade_form_indicator_view)
                .setupWithTabLayout(fragment.view!!.findViewById<TabLayout>(R.id.trade_form_tab_layout))

        // A null source is stored as EXCHANGE, and nothing is stored when the fragment has no
        // order.
        fragment.order?.source = it ?: Source.EXCHANGE
        // This runs on every change, even when the fragment has no order.
        fragment.loadAccountData()
    }
}
