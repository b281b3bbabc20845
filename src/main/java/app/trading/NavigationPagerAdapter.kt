/*
 * Supplies one page per NavigationItem entry and takes each page's fragment from the entry at that
 * position. A position outside the entries gets a blank Fragment.
 */
package app.trading

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.main.StatePagerAdapter
import com.beldarex.features.main.NavigationItem

class NavigationPagerAdapter(fm: FragmentManager) : StatePagerAdapter(fm) {

    override fun getCount() = NavigationItem.values().size

    override fun createFragment(position: Int): Fragment {
        return NavigationItem.values().getOrNull(position)?.fragment ?: Fragment()
    }
}
