/*
 * Turns a failed KYC submission into a short toast on the host fragment's activity. Only an
 * HttpException whose body parseErrorResponse can read produces a message; any other error is
 * dropped without one.
 */
package app.kyc

import android.widget.Toast
import app.common.parseErrorResponse
import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import io.reactivex.functions.Consumer
import retrofit2.HttpException

class ErrorResponseHandler<T>(private val host: KycSubmitFunction): Consumer<Throwable> {

    override fun accept(t: Throwable) {
        if (t is HttpException) {
            val response = parseErrorResponse(t)

            if (response != null) {
                // KYC_INVALID_DATA_FORMAT shows a fixed string resource, and every other code is
                // shown as its raw toString text. requireActivity throws if the fragment is not
                // attached.
                when (response.error.errorCode) {
                    ErrorCode.KYC_INVALID_DATA_FORMAT -> {
                        Toast.makeText(
                            host.fragment.requireActivity(),
                            R.string.exchange_withdrawal_address_list_invalid_payload,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else -> Toast.makeText(
                        host.fragment.requireActivity(),
                        response.error.errorCode.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
