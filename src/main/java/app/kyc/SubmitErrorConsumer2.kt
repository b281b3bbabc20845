/*
 * Reports an error from PhoneNumberSubmitter's phone update. It always prints the stack trace. For
 * an HTTP error whose body parses, it also shows a short toast in the submitter's fragment's
 * activity.
 */
package app.kyc

import android.widget.Toast
import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import io.reactivex.functions.Consumer
import retrofit2.HttpException
import app.common.parseErrorResponse

internal class SubmitErrorConsumer2(private val submitter: PhoneNumberSubmitter) : Consumer<Any?> {
    override fun accept(t: Any?) {
        (t as Throwable).run {
            printStackTrace()
            // Non-HTTP errors are only logged, and so are HTTP errors for which parseErrorResponse
            // returns null; neither shows a toast.
            if (this is HttpException) {
                parseErrorResponse()?.run {
                    when (error.errorCode) {
                        // Invalid phone info shows the invalid-payload string resource that
                        // SaveErrorConsumer also uses.
                        ErrorCode.KYC_INVALID_PHONE_INFO -> {
                            Toast.makeText(
                                    submitter.fragment.requireActivity(),
                                    R.string.exchange_withdrawal_address_list_invalid_payload,
                                    Toast.LENGTH_SHORT
                            ).show()
                        }
                        else -> {
                            // Any other code is shown raw, as its toString() text.
                            Toast.makeText(
                                    submitter.fragment.requireActivity(),
                                    error.errorCode.toString(),
                                    Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
