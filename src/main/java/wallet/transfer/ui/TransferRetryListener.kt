/*
 * On the error view's retry, reloads balances for the view model's current currency and source
 * wallet. If the currency is still null, loadBalances returns at once.
 */
package wallet.transfer.ui

import com.beldarex.features.wallet.transfer.TransferActivity
import tr.xip.errorview.ErrorView

class TransferRetryListener(private val activity: TransferActivity) : ErrorView.RetryListener {
    override fun onRetry() {
        activity.viewModelOf().loadBalances(activity.viewModelOf().currency.value, activity.viewModelOf().fromWallet.value)
    }
}
