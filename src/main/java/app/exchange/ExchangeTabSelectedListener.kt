/*
 * Tab listener that keeps the exchange screen in step with the selected tab. On a selection it
 * hides the keyboard, sets the visibility of the trade button bar and header for that page, moves
 * the pager to the tab's position with smooth scrolling, and allows pull-to-refresh only away from
 * the order and chart pages. Reselect and unselect events do nothing.
 */
package app.exchange

import android.view.View
import app.common.hideKeyboard
import com.beldarex.features.exchange.ExchangeFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.fragment_exchange.*

internal class ExchangeTabSelectedListener(
        private val fragment: ExchangeFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val index = tab.position
        // A selection is acted on only while the fragment has a view and is not detached;
        // otherwise it is ignored.
        fragment.view?.let { v ->
            if (index != null && !fragment.isDetached) {
                v.hideKeyboard()
                // getOrNull turns a position past the enum's values into null, which falls to the
                // else branch and shows both the trade bar and the header.
                when (ExchangeFragment.ExchangePages.values().getOrNull(index)) {
                    ExchangeFragment.ExchangePages.ORDER_PAGE -> {
                        fragment.exchange_trade_btn_layout.visibility = View.GONE
                        fragment.exchange_header.visibility = View.GONE
                    }
                    ExchangeFragment.ExchangePages.POSITION_PAGE -> {
                        fragment.exchange_trade_btn_layout.visibility = View.GONE
                        fragment.exchange_header.visibility = View.VISIBLE
                    }
                    else -> {
                        fragment.exchange_trade_btn_layout.visibility = View.VISIBLE
                        fragment.exchange_header.visibility = View.VISIBLE
                    }
                }
                fragment.exchange_pager.setCurrentItem(index, true)
                // This check compares the position with each page's idx, while the visibility
                // choice above picks the page by enum order.
                fragment.swipe_refresh_layout.isEnabled =
                        index != ExchangeFragment.ExchangePages.ORDER_PAGE.idx && index != ExchangeFragment.ExchangePages.CHART_PAGE.idx
            }
        }
    }
}
