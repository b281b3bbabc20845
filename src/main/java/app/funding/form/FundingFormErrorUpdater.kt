/*
 * Attaches retry behaviour to the error view shown in the form's error state. It reaches the
 * fragment through the state observer and takes the MultiStateView's view for state 1. It uses the
 * same login and funding-scope flags as the error handler to find the matching ErrorView. A
 * logged-in user without scope gets the not-allowed message and a listener that opens an article.
 * Other logged-in users get a reconnect listener tagged 0, and logged-out users get one tagged 1.
 */
package app.funding.form

import android.view.View
import com.beldarex.exchange.R
import com.kennyc.view.MultiStateView
import kotlinx.android.synthetic.main.fragment_funding_form.*
import tr.xip.errorview.ErrorView
import unnamed.ReconnectRetryListener

class FundingFormErrorUpdater(val observer: FundingFormStateObserver) : Runnable {
    override fun run() {
        val fragment = observer.fragment
        // This is null once the fragment's view is gone, and every safe call below then does
        // nothing.
        val multiStateView: MultiStateView? = fragment.multi_state_view
        // view of the error state
        val errorView = multiStateView?.getView(1)

        if (fragment.viewModel.isLoggedIn.get()) {
            if (!fragment.viewModel.hasFundingScope.get()) {
                (errorView?.findViewById<View>(R.id.unauthorized_view) as? ErrorView)?.also { view ->
                    val message = fragment.getString(R.string.exchange_funding_form_margin_funding_not_allowed)
                    view.setSubtitle(message)
                    view.setRetryListener(MarginFundingRetryListener(message, this))
                }
            } else {
                val errorView1 = errorView?.findViewById<View>(R.id.error_view) as? ErrorView
                errorView1?.setRetryListener(ReconnectRetryListener(0, this))
            }
        } else {
            val errorView2 = errorView?.findViewById<View>(R.id.login_require_view) as? ErrorView
            errorView2?.setRetryListener(ReconnectRetryListener(1, this))
        }
    }
}
