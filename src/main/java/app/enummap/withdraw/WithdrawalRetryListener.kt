/*
 * On retry, sets the view model's load state and currency again, then reloads currency info for
 * the fragment's currency.
 */
package app.enummap.withdraw

import tr.xip.errorview.ErrorView

class WithdrawalRetryListener(val fragment: WithdrawalFragment) : ErrorView.RetryListener {

    override fun onRetry() {
        fragment.viewModel.loadState.value = 3
        fragment.viewModel.currency.value = fragment.getCurrency()
        fragment.loadCurrencyInfo(fragment.getCurrency())
    }
}
