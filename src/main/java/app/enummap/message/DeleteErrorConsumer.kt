package app.enummap.message

import android.widget.Toast
import app.common.parseErrorResponse
import app.common.showErrorResponse
import app.common.showToast
import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import io.reactivex.functions.Consumer
import retrofit2.HttpException

/**
 * Reports a failed delete. Only HTTP errors with a parsable body show anything; other throwables
 * stay silent.
 */
class DeleteErrorConsumer(

        private val callback: DeleteWalletAddressCallback

) : Consumer<Any>
{

    override fun accept(response: Any) {

        (response as Throwable).run {

            if (this is HttpException) {

                this.parseErrorResponse().also {

                    errorResponse ->

                    errorResponse?.also {

                        errorResponse.error.errorCode?.also {

                            when (it) {
                                // Server-side failures get a retry-later message carrying the
                                // request id in place of {requestID}.
                                ErrorCode.ERROR_INTERNAL_SERVER_ERROR,
                                ErrorCode.ERROR_SERVICE_IS_DOWN -> {

                                    callback.activity.apply {

                                        showToast(
                                                getString(R.string.exchange_login_try_again_later)
                                                        .replace("{requestID}", errorResponse.requestId),
                                                Toast.LENGTH_LONG
                                        )

                                        // Returns from accept, so the generic error display below
                                        // is skipped.
                                        return
                                    }

                                }
                                else -> {}
                            }
                        }

                        callback.activity.showErrorResponse(errorResponse)
                    }


                }
            }
        }
    }


}
