/*
 * On retry, opens a campaign web view from the positions fragment, passing the stored url value
 * and a fixed support article address.
 */
package app.enummap.error

import app.common.openCampaignWebView
import tr.xip.errorview.ErrorView

class SupportLinkRetryListener(private val url: String,
                                        private val owner: PositionStateUpdater) :
    ErrorView.RetryListener {
    override fun onRetry() {
        owner.fragment.positionsFragment.openCampaignWebView(
            url,
            "https://support.example/hc/en-us/articles/360016619911-Margin-Trading-Funding-inactive-reason"
        )
    }
}
