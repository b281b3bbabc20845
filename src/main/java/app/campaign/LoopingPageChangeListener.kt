/*
 * Pauses the looping pager's auto-scroll while the user drags it; scroll offsets and page
 * selections are ignored.
 */
package app.campaign

import androidx.viewpager.widget.ViewPager
import com.asksira.loopingviewpager.LoopingViewPager

class LoopingPageChangeListener(private val pager: LoopingViewPager) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    // Dragging pauses auto-scroll, idle and settling resume it
    override fun onPageScrollStateChanged(state: Int) {
        // States 0, 1 and 2 are ViewPager's SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING and
        // SCROLL_STATE_SETTLING.
        when (state) {
            1 -> pager.pauseAutoScroll()
            0, 2 -> pager.resumeAutoScroll()
        }
    }
}
