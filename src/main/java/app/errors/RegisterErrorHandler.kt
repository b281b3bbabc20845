package app.errors

import app.common.parseErrorResponse
import app.common.showErrorResponse
import app.common.showToast
import com.beldarex.exchange.R
import com.beldarex.exchange.features.register.RegisterActivity
import com.beldarex.model.ErrorCode
import io.reactivex.functions.Consumer
import retrofit2.HttpException

/**
 * In the event of an error from the register request, this takes the error body and
 * relays a message for its error code to the user.
 */
internal class RegisterErrorHandler(private val activity: RegisterActivity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Only HTTP errors with a parseable body produce a message; anything else shows nothing.
        if (throwable is HttpException) {
            throwable.parseErrorResponse()?.let { e ->
                when(e.error.errorCode) {
                    // These two codes get their own toast; every other code uses the generic error
                    // display.
                    ErrorCode.EMAIL_EXIST ->
                        activity.showToast(R.string.exchange_login_email_exists, 0)
                    ErrorCode.TRY_AGAIN_LATER ->
                        activity.showToast(R.string.exchange_login_forgot_password_just_sent, 0)
                    else -> activity.showErrorResponse(e)
                }
            }
        }
    }
}
