package app.errors

import app.main.common.parseErrorResponse
import app.main.common.showErrorResponse
import app.main.common.showToast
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
            parseErrorResponse(throwable)?.let { e ->
                when(e.error.errorCode) {
                    // These two codes get their own toast; every other code uses the generic error
                    // display.
                    ErrorCode.INVALID_USER_CREDENTIAL_EMAIL_ALREADY_EXISTS ->
                        activity.showToast(R.string.exchange_login_email_exists, 0)
                    ErrorCode.USER_FORGOT_PASSWORD_JUST_SENT ->
                        activity.showToast(R.string.exchange_login_forgot_password_just_sent, 0)
                    else -> activity.showErrorResponse(e)
                }
            }
        }
    }
}
