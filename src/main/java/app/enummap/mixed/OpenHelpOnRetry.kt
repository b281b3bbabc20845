/*
 * Turns an error view's retry action into a call to the fragment's openCampaignWebView with the
 * stored string and a fixed help page address.
 */
package app.enummap.mixed

import app.common.openCampaignWebView
import tr.xip.errorview.ErrorView

class OpenHelpOnRetry(
    val url: String,
    val updater: UnauthorizedViewUpdater
) : ErrorView.RetryListener {

    override fun onRetry() {
        updater.observer.fragment.openCampaignWebView(
            url,
            "https://support.example/hc/en-us/articles/360016619911-Margin-Trading-Funding-inactive-reason"
        )
    }
}
