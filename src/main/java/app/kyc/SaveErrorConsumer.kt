/*
 * Reports an error from the holder's request. It always prints the stack trace. For an HTTP error
 * whose body parses, it also shows a short toast in the holder's fragment's activity.
 */
package app.kyc

import android.widget.Toast
import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import io.reactivex.functions.Consumer
import retrofit2.HttpException
import app.common.parseErrorResponse

internal class SaveErrorConsumer(private val holder: SubmitTierTwoFunction) : Consumer<Any?> {
    override fun accept(t: Any?) {
        (t as Throwable).run {
            printStackTrace()
            // Non-HTTP errors are only logged, and so are HTTP errors for which parseErrorResponse
            // returns null; neither shows a toast.
            if (this is HttpException) {
                parseErrorResponse()?.run {
                    when (error.errorCode) {
                        // An invalid payload gets the localized invalid-payload message.
                        ErrorCode.KYC_INVALID_PAYLOAD -> {
                            Toast.makeText(
                                    holder.fragment.requireActivity(),
                                    R.string.exchange_withdrawal_address_list_invalid_payload,
                                    Toast.LENGTH_SHORT
                            ).show()
                        }
                        else -> {
                            // Any other code is shown raw, as its toString() text, with no
                            // translation.
                            Toast.makeText(
                                    holder.fragment.requireActivity(),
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
