/*
 * Serves the two page instances FundingFragment passes in, so the pager shows the fragments its
 * observers update.
 */
package funding.loan.ui

import androidx.fragment.app.FragmentManager
import app.funding.FundingBookFragment
import app.funding.form.FundingFormFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

class FundingPagerAdapter(fragmentManager: FragmentManager,
                          private val fundingBookFragment: FundingBookFragment,
                          private val fundingFormFragment: FundingFormFragment) : FragmentPagerAdapter(fragmentManager) {

  /**
   * Any position other than 0 yields the form, so this must stay at two.
   */
  override fun getCount() = 2

  // Page 0 is the funding book and page 1 the funding form.
  override fun getItem(position: Int): Fragment =
      if (position == 0) fundingBookFragment else fundingFormFragment

}
