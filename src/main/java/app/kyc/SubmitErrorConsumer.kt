/*
 * Handles submission failures passed in as Throwable; a non-Throwable value throws
 * ClassCastException at the cast. A duplicate submission reported in an HTTP error body shows a
 * snackbar on the activity's container view, with text taken from the host fragment reached
 * through the holder.
 */
package app.kyc

import android.view.View
import app.common.parseErrorResponse
import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import com.google.android.material.snackbar.Snackbar
import io.reactivex.functions.Consumer
import retrofit2.HttpException

class SubmitErrorConsumer(
        private val holder: KycSubmitChain<*, *>
) : Consumer<Any> {
    override fun accept(t: Any) = with(t as Throwable) {
        // Only an HttpException whose code is DUPLICATE_KYC_SUBMISSION shows a message. Other
        // errors, and a null code, are only printed.
        when (this) {
            is HttpException -> {
                // A null parsed response or error makes errorCode null, which falls to the empty
                // branch.
                val errorCode = this.parseErrorResponse()?.error?.errorCode
                errorCode.let {
                    when (it) {
                        ErrorCode.DUPLICATE_KYC_SUBMISSION -> {
                            holder.host.fragment.requireActivity()
                                    .findViewById<View>(R.id.container)
                                    .let {
                                       // Duration 0 equals Snackbar.LENGTH_LONG.
                                       Snackbar.make(it,
                                              holder.host.fragment.getString(R.string.exchange_kyc_duplicate_submission), 0)
                                    }
                              .show()
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        // Runs for every error, including the duplicate case after its snackbar.
        printStackTrace()
    }
}
