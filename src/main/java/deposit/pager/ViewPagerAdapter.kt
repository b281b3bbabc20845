/*
 * Serves a fixed list of page views to a ViewPager, using each view itself as its page key: it is
 * attached to the container on instantiate and detached on destroy.
 */
package deposit.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ViewPagerAdapter(private val viewPages: List<CurrencyPageView>) : PagerAdapter() {

    override fun getCount(): Int {
        return viewPages.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // This identity check works because instantiateItem returns the view itself as the key.
        return `object` === view
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = viewPages[position]

        container.addView(item)
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
