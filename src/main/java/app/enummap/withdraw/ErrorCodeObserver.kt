/*
 * Shows a snackbar for each non-null ErrorCode it receives. Invalid address and invalid memo get
 * timed messages. Every other code gets an indefinite snackbar with a retry action that requests
 * the fee again and dismisses the snackbar. That retry snackbar is kept in fragment.snackbar.
 */
package app.enummap.withdraw

import androidx.lifecycle.Observer
import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import com.google.android.material.snackbar.Snackbar

class ErrorCodeObserver(private val fragment: WithdrawalFragment) : Observer<ErrorCode> {

    override fun onChanged(errorCode: ErrorCode?) {
        if (errorCode != null) {
            when (errorCode) {
                ErrorCode.INVALID_ADDRESS -> {
                    // Duration 0 is Snackbar.LENGTH_LONG.
                    val addressSnackbar = Snackbar.make(fragment.requireActivity().findViewById(R.id.container), fragment.getString(R.string.exchange_error_withdraw_invalid_address), 0)
                    addressSnackbar.show()
                }
                ErrorCode.INVALID_WITHDRAWAL_MEMO -> {
                    val memoSnackbar = Snackbar.make(fragment.requireActivity().findViewById(R.id.container), fragment.getString(R.string.exchange_error_withdraw_invalid_withdrawl_memo, "Memo"), 0)
                    memoSnackbar.show()
                }
                else -> {
                    // -2 is Snackbar.LENGTH_INDEFINITE, so it stays until dismissed. The retry
                    // handler reads fragment.snackbar when clicked, and by then that field holds
                    // this snackbar.
                    val pSnackbar = Snackbar.make(fragment.requireActivity().findViewById(R.id.container), fragment.getString(R.string.exchange_withdrawal_fee_unavailable), -2).setAction(fragment.getString(R.string.exchange_button_retry), FunctionClickListener {
                        fragment.viewModel.submitWithdrawal()
                        fragment.snackbar?.dismiss()
                    })
                    pSnackbar.show()
                    fragment.snackbar = pSnackbar
                }
            }
            val snackbar = fragment.snackbar
            // Only the retry case can reach this show, because the two timed messages are
            // excluded.
            if ((snackbar == null || !snackbar.isShown) && errorCode != ErrorCode.INVALID_ADDRESS && errorCode != ErrorCode.INVALID_WITHDRAWAL_MEMO) {
                fragment.snackbar?.show()
            }
        }
    }
}
