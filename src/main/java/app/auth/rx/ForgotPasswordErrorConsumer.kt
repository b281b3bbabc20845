/*
 * Turns forgot-password failures into feedback on the screen.
 */
package app.auth.rx

import android.widget.Toast
import app.common.parseErrorResponse
import app.common.showErrorResponse
import app.common.showInputError
import app.common.showToast
import com.beldarex.exchange.R
import com.beldarex.features.authentication.ForgotPasswordActivity
import com.beldarex.model.ErrorCode
import com.beldarex.widget.CustomTextInputLayout
import io.reactivex.functions.Consumer
import retrofit2.HttpException

internal class ForgotPasswordErrorConsumer(private val activity: ForgotPasswordActivity) : Consumer<Any> {
    override fun accept(e: Any) {
        // HttpException bodies are parsed; other errors and unparseable bodies show a plain toast.
        when (e) {
            is HttpException -> {
                val errorResponse = e.parseErrorResponse()
                // Falls back from localizedMessage to toString when the message is null.
                if (errorResponse == null) activity.showToast(e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG)

                errorResponse?.let { response ->
                    when (response.error.errorCode) {
                        // An unknown email shows up as an error on the email field, and the screen
                        // stays open.
                        ErrorCode.EMAIL_NOT_EXIST -> activity.showInputError(activity.findViewById<CustomTextInputLayout>(R.id.forgot_password_email_input_layout), R.string.exchange_login_email_not_exists, true)

                        ErrorCode.TRY_AGAIN_LATER ->
                            activity.run {
                                val messageTemplate = activity.getString(R.string.exchange_login_try_again_later)
                                // Swaps the "{requestID}" placeholder for the response's
                                // requestId, so a template ending "{requestID}" with id "r1" ends
                                // with "r1".
                                showToast(messageTemplate.replace("{requestID}", response.requestId), Toast.LENGTH_LONG)
                                // Closes the screen after the toast is queued.
                                finish()
                            }


                        else -> activity.showErrorResponse(response)
                    }
                }
            }
            else -> activity.showToast((e as? Throwable)?.localizedMessage ?: e.toString(), Toast.LENGTH_LONG)
        }
    }
}
