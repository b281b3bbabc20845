/*
 * Forwards ViewPager page selections to the activity's view model by writing the selected page
 * index into pendingState; scroll callbacks do nothing.
 */
package deposit.pager

import androidx.viewpager.widget.ViewPager
import com.beldarex.features.wallet.currency.CurrencyActivity

class CurrencyPageChangeListener(private val activity: CurrencyActivity) : ViewPager.OnPageChangeListener {

  override fun onPageScrollStateChanged(state: Int) {}

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

  override fun onPageSelected(position: Int) {
    activity.viewModel.pendingState.value = position
  }
}
