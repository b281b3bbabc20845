/*
 * Reloads the selected ticker whenever the view model's currency changes.
 */
package funding.loan.ui

import androidx.lifecycle.Observer

class CurrencyObserver(private val fragment: FundingFragment) : Observer<String> {

  override fun onChanged(t: String?) {
    fragment.viewModel.loadTicker()
  }
}
