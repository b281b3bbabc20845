package app.enummap.withdraw

import android.widget.Button
import android.widget.Toast
import app.common.parseErrorResponse
import app.common.showErrorResponse
import app.common.showFragmentInputError
import com.beldarex.exchange.R
import com.beldarex.widget.CustomTextInputLayout
import com.google.android.material.snackbar.Snackbar
import io.reactivex.functions.Consumer
import retrofit2.HttpException

/**
 * Handles a failed withdrawal request. Only an HttpException gets a message; any other error is
 * ignored.
 */
class WithdrawalErrorHandler(val submitter: WithdrawalRequestSubmitter) : Consumer<Any> {

    override fun accept(throwable: Any?) {
        if (throwable is HttpException) {
            val errorResponse = throwable.parseErrorResponse()

            // If the error body can't be parsed, no message is shown, but the button below is
            // still disabled.
            if (errorResponse != null) {
                val errorCode = errorResponse.error.errorCode

                if (errorCode != null) {
                    // The error code is looked up by its enum ordinal. Any value not listed below
                    // falls through to the generic error display.
                    when (WithdrawErrorSwitchMap.limitErrorOrdinals[errorCode.ordinal]) {
                        // Limit and address errors are shown inline on their input field instead
                        // of as a popup.
                        1 -> submitter.fragment.showFragmentInputError(
                            submitter.fragment.requireView().findViewById<CustomTextInputLayout>(R.id.withdrawal_amount),
                            R.string.exchange_withdrawal_exceed_daily_limit
                        )

                        2 -> submitter.fragment.showFragmentInputError(
                            submitter.fragment.requireView().findViewById<CustomTextInputLayout>(R.id.withdrawal_amount),
                            R.string.exchange_withdrawal_exceed_monthly_limit
                        )

                        3 -> submitter.fragment.showFragmentInputError(
                            submitter.fragment.requireView().findViewById<CustomTextInputLayout>(R.id.withdrawal_once_address),
                            R.string.exchange_funds_withdrawal_address_invalid_address
                        )

                        4 -> WithdrawalFragment.getFrozenAlertBuilder3(submitter.fragment)
                            .build()
                            .show()

                        5 -> {
                            // Shown once on creation and once more afterwards
                            Toast.makeText(
                                submitter.fragment.requireActivity(),
                                R.string.exchange_msg_balance_not_enough,
                                Toast.LENGTH_LONG
                            ).apply { show() }.show()
                        }

                        // The Snackbar anchors on the activity's container view, and "Memo" fills
                        // the message's format argument.
                        6 -> {
                            Snackbar.make(
                                submitter.fragment.requireActivity().findViewById(R.id.container),
                                submitter.fragment.getString(
                                    R.string.exchange_error_withdraw_invalid_withdrawl_memo,
                                    "Memo"
                                ),
                                Snackbar.LENGTH_LONG
                            ).apply { m() }.m()
                        }

                        else -> submitter.fragment.requireActivity().showErrorResponse(
                            errorResponse
                        )
                    }
                } else {
                    // Without an error code, the whole parsed response is shown generically.
                    submitter.fragment.requireActivity().showErrorResponse(
                        errorResponse
                    )
                }
            }

            // This runs for every HTTP error, whether or not a message could be parsed.
            submitter.fragment.requireView().findViewById<Button>(R.id.withdrawal_withdrawal).apply {
                isEnabled = false
            }
        }
    }
}
