/*
 * Supplies the four trade pages in order: chart, order book, orders and positions. A new fragment
 * is created whenever the pager asks for a position.
 */
package app.trade.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.enummap.error.PositionsFragment
import app.main.StatePagerAdapter
import app.trade.chart2.ChartFragment
import com.beldarex.features.trade.book.OrderBookFragment
import com.beldarex.features.trade.order.OrdersFragment

class TradePagerAdapter(fragmentManager: FragmentManager) : StatePagerAdapter(fragmentManager) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ChartFragment()
            1 -> OrderBookFragment()
            2 -> OrdersFragment()
            3 -> PositionsFragment()
            else -> Fragment()
        }
    }

    /**
     * Matches the four cases in createFragment; any other position would get an empty Fragment.
     */
    override fun getCount(): Int = 4
}
