/*
 * Retry on the margin-not-allowed view opens a campaign web view with the same message shown as
 * the subtitle and a fixed support article.
 */
package app.errors.codes

import tr.xip.errorview.ErrorView
import app.common.openCampaignWebView

class MarginFundingRetryListener(val message: String, val parent: ErrorViewUpdater) : ErrorView.RetryListener {
    override fun onRetry() {
        parent.parent.fragment.openCampaignWebView(message, "https://support.example/hc/en-us/articles/360016619911-Margin-Trading-Funding-inactive-reason")
    }
}
