/*
 * Retry on the error view marks loading, then reloads the selected ticker.
 */
package funding.loan.ui

import tr.xip.errorview.ErrorView

class RetryClickListener(private val fragment: FundingFragment) : ErrorView.RetryListener {

  override fun onRetry() {
    with(fragment.viewModel) {
      loadingState.value = 3
      loadTicker()
    }
  }
}
