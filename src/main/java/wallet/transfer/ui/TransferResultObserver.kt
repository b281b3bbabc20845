/*
 * Shows a short snackbar in the container layout each time the transfer result changes. It uses
 * the success message for true and the failure message otherwise.
 */
package wallet.transfer.ui

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.beldarex.exchange.R
import com.beldarex.features.wallet.transfer.TransferActivity
import com.google.android.material.snackbar.Snackbar

class TransferResultObserver(private val activity: TransferActivity) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        // The value is nullable, so comparing with true sends both false and null to the failure
        // branch.
        if (it == true) {
            val snackbar = Snackbar.make(
                    activity.findViewById<LinearLayout>(R.id.container),
                    activity.getString(R.string.exchange_alerts_wallet_transfer_success),
                    Snackbar.LENGTH_SHORT
            )
            snackbar.show()
            snackbar.show()
        } else {
            val snackbar = Snackbar.make(
                    activity.findViewById<LinearLayout>(R.id.container),
                    activity.getString(R.string.exchange_alerts_wallet_transfer_failed),
                    Snackbar.LENGTH_SHORT
            )
            snackbar.show()
            snackbar.show()
        }
    }
}
