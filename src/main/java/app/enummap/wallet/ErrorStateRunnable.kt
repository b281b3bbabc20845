/*
 * Wires the retry button on the wallet error screen so that it reloads the wallets.
 */
package app.enummap.wallet

import android.view.View
import com.beldarex.exchange.R
import com.kennyc.view.MultiStateView
import tr.xip.errorview.ErrorView

class ErrorStateRunnable(private val owner: ViewModelStateObserver<*>) : Runnable {

    /**
     * Each lookup is null-safe, so nothing happens if the fragment's view is gone.
     */
    override fun run() {
        // view shown for the error state
        val historyLayout = owner.walletFragment.view?.findViewById<MultiStateView>(R.id.multi_state_view)?.getView(MultiStateView.VIEW_STATE_ERROR)

        // A logged-in user gets the plain error view, and anyone else gets the login-required
        // view; both retry with loadWallets.
        if (owner.walletFragment.viewModel?.isLoggedIn?.get() == true) {
            (historyLayout?.findViewById<View>(R.id.error_view) as? ErrorView)?.setRetryListener { owner.walletFragment.viewModel?.loadWallets() }
        } else {
            (historyLayout?.findViewById<View>(R.id.login_require_view) as? ErrorView)?.setRetryListener { owner.walletFragment.viewModel?.loadWallets() }
        }
    }
}
