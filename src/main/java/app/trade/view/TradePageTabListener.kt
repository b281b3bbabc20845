/*
 * Maps the selected tab's position to a trade page and sets the view model's orders and positions
 * visibility flags for that page. Unselect and reselect events are ignored.
 */
package app.trade.view

import com.beldarex.features.trade.TradeFragment
import com.beldarex.features.trade.TradeFragment.TradePages
import com.google.android.material.tabs.TabLayout

class TradePageTabListener(private val fragment: TradeFragment)
    : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            // A position past the last page gives null, which falls to the else branch and leaves
            // both flags true, as does any page other than ORDER and POSITION.
            val page = TradePages.values().getOrNull(it.position)
            when (page) {
                TradePages.ORDER -> {
                    fragment.viewModel.ordersVisible.value = false
                    fragment.viewModel.positionsVisible.value = false
                }
                TradePages.POSITION -> {
                    fragment.viewModel.ordersVisible.value = true
                    fragment.viewModel.positionsVisible.value = false
                }
                else -> {
                    fragment.viewModel.ordersVisible.value = true
                    fragment.viewModel.positionsVisible.value = true
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Do nothing.
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Do nothing.
    }
}
