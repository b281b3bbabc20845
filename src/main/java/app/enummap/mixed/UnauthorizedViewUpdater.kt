/*
 * Sets up the error screen of the positions list according to whether the user is logged in and
 * may trade, and chooses which error view gets a retry action. It runs after a delay from
 * PositionsStateObserver; if the fragment's view is gone by then, every lookup returns null and
 * nothing happens.
 */
package app.enummap.mixed

import android.view.View
import com.beldarex.exchange.R
import com.kennyc.view.MultiStateView
import tr.xip.errorview.ErrorView
import unnamed.LoadRetryListener

class UnauthorizedViewUpdater(
    val observer: PositionsStateObserver
) : Runnable {

    override fun run() {
        val stateView = observer.fragment.view?.findViewById<MultiStateView>(R.id.multi_state_view)?.getView(MultiStateView.VIEW_STATE_ERROR)
        if (observer.fragment.viewModel.loggedIn.get()) {
            if (observer.fragment.viewModel.canTrade.get()) {
                val view = stateView?.findViewById<View>(R.id.error_view) as? ErrorView
                // When the user is logged in and may trade, the generic error view retries through
                // LoadRetryListener with code 0.
                view?.setRetryListener(LoadRetryListener(0, this))
            }
            else {
                val view = stateView?.findViewById<View>(R.id.unauthorized_view) as? ErrorView
                if (view != null) {
                    observer.fragment.getString(R.string.exchange_trade_form_margin_trading_not_allowed).let {
                        view.setSubtitle(it)
                        // The same subtitle text is what OpenHelpOnRetry receives as its url
                        // argument.
                        view.setRetryListener(OpenHelpOnRetry(it, this))
                    }
                }
            }
        }
        else {
            val view = stateView?.findViewById<View>(R.id.login_require_view) as? ErrorView
            // When the user is not logged in, the login-required view gets a LoadRetryListener
            // with code 1.
            view?.setRetryListener(LoadRetryListener(1, this))
        }
    }
}
