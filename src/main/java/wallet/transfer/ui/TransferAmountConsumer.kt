package wallet.transfer.ui

import com.beldarex.features.wallet.transfer.TransferActivity
import i.c.d.e_2

class TransferAmountConsumer(private val activity: TransferActivity) : e_2<CharSequence> {
    override fun accept(it: CharSequence?) {
        // Runs on each amount text change; the error check uses the stored max amount, not the
        // text.
        activity.updateAmountError(activity.viewModelOf().maxAmount.value)
        activity.viewModelOf().isEnabled.value = activity.isAmountValid()
    }
}
