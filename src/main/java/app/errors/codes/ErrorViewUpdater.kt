/*
 * Sets the retry action on the error state of the fragment's MultiStateView, picking the error
 * view from the view model's flags. With the balance hidden, retry goes to login. With the balance
 * shown but the position hidden, it shows a margin-not-allowed subtitle and links to help.
 * Otherwise retry reloads the pair data. Each lookup is null-safe, so a missing view does nothing.
 */
package app.errors.codes

import com.beldarex.exchange.R
import com.kennyc.view.MultiStateView
import tr.xip.errorview.ErrorView

class ErrorViewUpdater(val parent: LoadingStateObserver) : Runnable {
    override fun run() {
        val multiViewState = parent.fragment.view?.findViewById<MultiStateView>(R.id.multi_state_view)
        // getView(1) gets the container for state 1, and all three error views are looked up
        // inside it.
        val errorContainer = multiViewState?.getView(1)
        if (parent.fragment.viewModel.isBalanceVisible.get()) {
            if (!parent.fragment.viewModel.isPositionVisible.get()) {
                val errorView = errorContainer?.findViewById<ErrorView>(R.id.unauthorized_view)
                errorView?.let {
                    val message = parent.fragment.getString(R.string.exchange_trade_form_margin_trading_not_allowed)
                    it.setSubtitle(message)
                    it.setRetryListener(MarginFundingRetryListener (message, this))
                }
            } else {
                val errorView = errorContainer?.findViewById<ErrorView>(R.id.error_view)
                errorView?.setRetryListener(PositionRetryListener (this))
            }
        } else {
            val errorView = errorContainer?.findViewById<ErrorView>(R.id.login_require_view)
            errorView?.setRetryListener(LoginRetryListener(this))
        }
    }
}
