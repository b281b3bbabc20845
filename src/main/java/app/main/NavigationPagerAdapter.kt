/*
 * Pager adapter with one page per NavigationItem value, in enum order; a position with no matching
 * value yields an empty Fragment.
 */
package app.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.beldarex.NavigationItem

class NavigationPagerAdapter(fm: FragmentManager) : StatePagerAdapter<Fragment>(fm) {
    override fun getCount(): Int {
        return NavigationItem.values().size
    }

    override fun createFragment(position: Int) = NavigationItem.values().getOrNull(position)?.fragment ?: Fragment()
}
