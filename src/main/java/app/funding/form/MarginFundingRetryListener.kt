/*
 * Handles retry on the scope-denied error view by passing the message and a fixed support article
 * address to openCampaignWebView on the form fragment.
 */
package app.funding.form

import app.common.openCampaignWebView
import tr.xip.errorview.ErrorView

/**
 * Opens the margin funding article when retry is tapped
 */
class MarginFundingRetryListener(
        private val message: String,
        val updater: FundingFormErrorUpdater
) : ErrorView.RetryListener {
    override fun onRetry() {
        // The fragment is reached through the updater's observer.
        val fragment = updater.observer.fragment
        fragment.openCampaignWebView(
                message,
                "https://support.example/hc/en-us/articles/360016619911-Margin-Trading-Funding-inactive-reason")
    }
}
