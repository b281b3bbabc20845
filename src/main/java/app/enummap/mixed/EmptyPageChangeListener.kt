/*
 * Implements every ViewPager page-change callback with an empty body, so registering it reacts to
 * no scroll, scroll-state or selection event.
 */
package app.enummap.mixed

import androidx.viewpager.widget.ViewPager

class EmptyPageChangeListener: ViewPager.OnPageChangeListener{
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

}
