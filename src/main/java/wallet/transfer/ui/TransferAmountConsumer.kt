/*
 * On each amount text change, it refreshes the amount error against the view model's current
 * maxAmount. It then sets isEnabled from the activity's amount check.
 */
package wallet.transfer.ui

import com.beldarex.features.wallet.transfer.TransferActivity
import io.reactivex.functions.Consumer

class TransferAmountConsumer(private val activity: TransferActivity) : Consumer<CharSequence> {
    override fun accept(it: CharSequence?) {
        activity.updateAmountError(activity.viewModelOf().maxAmount.value)
        activity.viewModelOf().isEnabled.value = activity.isAmountValid()
    }
}
