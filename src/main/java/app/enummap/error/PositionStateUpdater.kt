/*
 * Sets the retry action of the error state in the positions multi-state view, based on the login
 * and margin flags. Logged-out users get a login prompt. Logged-in users without margin access get
 * a message whose retry opens support content. All other users get a retry that reloads the data.
 * Each listener keeps a reference to this updater so it can reach the fragment.
 */
package app.enummap.error

import android.view.View
import com.beldarex.exchange.R
import com.kennyc.view.MultiStateView
import tr.xip.errorview.ErrorView

class PositionStateUpdater(
    val fragment: PositionCheckObserver
) : Runnable {

    override fun run() {
        val positionsFragment = fragment.positionsFragment

        // Each lookup is null-safe, so if the fragment has no view or no error view, nothing is
        // configured.
        val positionMultiView = positionsFragment.view
            ?.findViewById<MultiStateView>(R.id.multi_state_view)

        val errorView = positionMultiView
            ?.getView(MultiStateView.VIEW_STATE_ERROR)

        val positionViewModel = positionsFragment.positionViewModel
        if (positionViewModel.loggedIn.get()) {
            if (!positionViewModel.marginAllowed.get()) {
                (errorView?.findViewById<View>(
                        R.id.unauthorized_view
                    ) as? ErrorView)?.let {
                        // The same localized message serves as the title and as the value passed
                        // to SupportLinkRetryListener.
                        val contactInfo = positionsFragment.getString(
                            R.string.exchange_trade_form_margin_trading_not_allowed
                        )
                        it.setTitle(contactInfo)
                        it.setRetryListener(
                            SupportLinkRetryListener(contactInfo, this))
                    }
            } else {
                (errorView?.findViewById<View>(R.id.error_view) as? ErrorView)
                        ?.setRetryListener(ErrorRetryListener(this))
            }
        } else {
            val view = errorView?.findViewById<View>(R.id.login_require_view) as? ErrorView
            view?.setRetryListener(LoginRetryListener(this))
        }
    }
}
