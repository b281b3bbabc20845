/*
 * Pushes each non-null selected ticker to the fragment's book page and form page.
 */
package funding.loan.ui

import androidx.lifecycle.Observer

class TickerObserver(private val fragment: FundingFragment) : Observer<PrivaLinItem> {

  override fun onChanged(o: PrivaLinItem?) {
    o?.run {
      fragment.bookFragment.showPrivaLin(this)
      fragment.formFragment.updatePrivaLin(this)
    }
  }
}
