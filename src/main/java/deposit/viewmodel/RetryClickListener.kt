/*
 * On retry from the error view, shows the loading state again and re-applies the currency taken
 * from the activity's launch intent.
 */
package deposit.viewmodel

import com.beldarex.features.wallet.deposit.DepositActivity
import com.kennyc.view.MultiStateView
import tr.xip.errorview.ErrorView

class RetryClickListener(private val activity: DepositActivity) : ErrorView.RetryListener {

    override fun onRetry() {
        activity.viewModel.viewState.value = MultiStateView.VIEW_STATE_LOADING
        activity.applyCurrency(activity.intent.getStringExtra("currency"))
    }
}
