/*
 * Serves pager pages from a fixed fragment list; the count is the list size, and a position
 * outside the list gets a new blank Fragment.
 */
package app.enummap.mixed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.main.StatePagerAdapter

class OrderPagerAdapter(fm: FragmentManager, private val fragments:List<Fragment>) : StatePagerAdapter(fm) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return if (position in 0..fragments.lastIndex) {
            fragments[position]
        } else {
            Fragment()
        }
    }

}
