/*
 * When the error view's retry is tapped, asks the activity's view model to reload the currency
 * given at construction.
 */
package app.funding.renew

import com.beldarex.features.funding.renew.FundingAutoRenewActivity
import tr.xip.errorview.ErrorView

internal class AutoRenewRetryListener (

    private val activity: FundingAutoRenewActivity,
    private val currency: String

): ErrorView.RetryListener {

    override fun onRetry() {
        val viewModel = activity.viewModel
        viewModel.loadFundingCurrency(currency)
    }

}
