/*
 * Reacts to a failed withdrawal call through the submitter's fragment. An HTTP error is parsed
 * into an error response, and its error code decides what is shown: an input-field error, the
 * frozen alert, a toast, a snackbar or the generic error display. WithdrawalRequestSubmitter
 * attaches it with doOnError, so it runs before the doFinally action attached after it.
 */
package app.enummap.withdraw

import android.widget.Button
import android.widget.Toast
import app.common.parseErrorResponse
import app.common.showErrorResponse
import app.common.showFragmentInputError
import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import com.beldarex.widget.CustomTextInputLayout
import com.google.android.material.snackbar.Snackbar
import io.reactivex.functions.Consumer
import retrofit2.HttpException

class WithdrawalErrorHandler(val submitter: WithdrawalRequestSubmitter) : Consumer<Any> {

    override fun accept(throwable: Any?) {
        // Only an HttpException is handled here; any other throwable leaves the screen untouched,
        // including the submit button.
        if (throwable is HttpException) {
            val errorResponse = throwable.parseErrorResponse()

            // When parseErrorResponse yields null, no message is shown, but the submit button is
            // still disabled below.
            if (errorResponse != null) {
                val errorCode = errorResponse.error.errorCode

                // A response without an error code goes straight to the generic error display.
                if (errorCode != null) {
                    // Any value not listed below falls through to the generic error display.
                    when (errorCode) {
                        // Limit errors are attached to the amount input, so the message appears
                        // next to the value the user has to change.
                        ErrorCode.DAILY_WITHDRAW_LIMIT_EXCEEDED -> submitter.fragment.showFragmentInputError(
                            submitter.fragment.requireView().findViewById<CustomTextInputLayout>(R.id.withdrawal_amount),
                            R.string.exchange_withdrawal_exceed_daily_limit
                        )

                        ErrorCode.MONTHLY_WITHDRAW_LIMIT_EXCEEDED -> submitter.fragment.showFragmentInputError(
                            submitter.fragment.requireView().findViewById<CustomTextInputLayout>(R.id.withdrawal_amount),
                            R.string.exchange_withdrawal_exceed_monthly_limit
                        )

                        ErrorCode.INVALID_ADDRESS -> submitter.fragment.showFragmentInputError(
                            submitter.fragment.requireView().findViewById<CustomTextInputLayout>(R.id.withdrawal_once_address),
                            R.string.exchange_funds_withdrawal_address_invalid_address
                        )

                        // Each time this code arrives, a new dialog is created from the fragment's
                        // frozenAlertBuilder.
                        ErrorCode.WITHDRAWAL_FROZEN -> submitter.fragment.frozenAlertBuilder
                            .create()
                            .show()

                        ErrorCode.INSUFFICIENT_BALANCE -> {
                            // Shown once
                            Toast.makeText(
                                submitter.fragment.requireActivity(),
                                R.string.exchange_msg_balance_not_enough,
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        ErrorCode.INVALID_WITHDRAWAL_MEMO -> {
                            // The memo message gets the literal "Memo" as its format argument.
                            Snackbar.make(
                                submitter.fragment.requireActivity().findViewById(R.id.container),
                                submitter.fragment.getString(
                                    R.string.exchange_error_withdraw_invalid_withdrawl_memo,
                                    "Memo"
                                ),
                                Snackbar.LENGTH_LONG
                            ).show()
                        }

                        else -> submitter.fragment.requireActivity().showErrorResponse(
                            errorResponse
                        )
                    }
                } else {
                    submitter.fragment.requireActivity().showErrorResponse(
                        errorResponse
                    )
                }
            }

            // This runs for every HttpException, whether or not a message was shown.
            submitter.fragment.requireView().findViewById<Button>(R.id.withdrawal_withdrawal).apply {
                isEnabled = false
            }
        }
    }
}
