/*
 * Reacts to a loading flag. When the flag is true it starts an address load. When it is false or
 * null it blocks submitting and shows the content state.
 */
package deposit.viewmodel

import androidx.lifecycle.Observer
import com.beldarex.features.wallet.deposit.DepositActivity
import com.kennyc.view.MultiStateView

class LoadingObserver(private val activity: DepositActivity) : Observer<Boolean> {
    override fun onChanged(isLoading: Boolean?) {
        if (isLoading == true) {
            activity.viewModel.loadDepositAddresses()
        } else {
            // Disallow the user from attempting progressing
            activity.viewModel.canSubmit.apply {
                if (get()) {
                    set(false)
                }
            }

            activity.viewModel.viewState.value = MultiStateView.VIEW_STATE_CONTENT
        }
    }
}
