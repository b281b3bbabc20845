/*
 * When the error view's retry action fires, opens a help web page about inactive margin trading.
 * The page is titled with the margin-not-allowed string, and no request is repeated.
 */
package app.model.summary

import app.common.openCampaignWebView
import com.beldarex.exchange.R
import tr.xip.errorview.ErrorView

class MarginRetryListener(
    private val fragment: TradeFormFragment
) : ErrorView.RetryListener {

    override fun onRetry() {
        fragment.openCampaignWebView(
            fragment.getString(R.string.exchange_trade_form_margin_trading_not_allowed),
            "https://help.example/hc/en-us/articles/360016619911-Margin-Trading-Funding-inactive-reason"
        )
    }
}
