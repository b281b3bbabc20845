/*
 * On each maxAmount change, it refreshes the amount error with the new, possibly null, value. It
 * then recomputes isEnabled from the activity's amount check.
 */
package wallet.transfer.ui

import androidx.lifecycle.Observer
import com.beldarex.features.wallet.transfer.TransferActivity
import java.math.BigDecimal

class TransferBalanceConsumer(private val activity: TransferActivity) : Observer<BigDecimal?> {
    override fun onChanged(maxAmount: BigDecimal?) {
        activity.updateAmountError(maxAmount)

        activity.viewModelOf().isEnabled.value = activity.isAmountValid()
    }
}
