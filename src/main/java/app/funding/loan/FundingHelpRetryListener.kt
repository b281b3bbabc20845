/*
 * Hooks the retry action of an error view on the loan records screen to opening a help page
 * instead of reloading anything.
 */
package app.funding.loan

import app.common.openCampaignWebView
import com.beldarex.exchange.R
import com.beldarex.features.funding.loan.LoanRecordsActivity
import tr.xip.errorview.ErrorView

internal class FundingHelpRetryListener (

    private val activity: LoanRecordsActivity

) : ErrorView.RetryListener {

    /**
     * Opens a campaign web view titled with the margin-funding-not-allowed string and pointed at a
     * fixed support article.
     */
    override fun onRetry() {
        activity.openCampaignWebView(
            activity.getString(R.string.exchange_funding_form_margin_funding_not_allowed),
            "https://support.example/hc/en-us/articles/360016619911-Margin-Trading-Funding-inactive-reason"
        )
    }
}
