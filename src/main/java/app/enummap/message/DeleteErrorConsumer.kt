/*
 * Reports a failed address delete to the user. Only HTTP errors with a parsable body are handled.
 * Unexpected-error and service-down codes show a long toast carrying the request id. Every other
 * parsed error, including one with no code, goes to the activity's generic error display.
 */
package app.enummap.message

import android.widget.Toast
import app.common.parseErrorResponse
import app.common.showErrorResponse
import app.common.showToast
import com.beldarex.exchange.R
import com.beldarex.features.wallet.choose.ChooseAddressActivity
import com.beldarex.model.ErrorCode
import io.reactivex.functions.Consumer
import retrofit2.HttpException

class DeleteErrorConsumer(

        private val activity: ChooseAddressActivity

) : Consumer<Any>
{

    override fun accept(response: Any) {

        (response as Throwable).run {

            // Throwables of any other type are ignored, with no feedback to the user.
            if (this is HttpException) {

                this.parseErrorResponse().also {

                    errorResponse ->

                    errorResponse?.also {

                        errorResponse.error.errorCode?.also {

                            when (it) {
                                ErrorCode.UNEXPECTED_ERROR,
                                ErrorCode.SERVICE_DOWN -> {

                                    activity.apply {

                                        // The "{requestID}" placeholder in the message is replaced
                                        // with the response's request id.
                                        showToast(
                                                getString(R.string.exchange_login_try_again_later)
                                                        .replace("{requestID}", errorResponse.requestId),
                                                Toast.LENGTH_LONG
                                        )

                                        // Returns from accept itself through the inline lambdas,
                                        // so the generic error display below is skipped.
                                        return
                                    }

                                }
                                else -> {}
                            }
                        }

                        activity.showErrorResponse(errorResponse)
                    }


                }
            }
        }
    }


}
