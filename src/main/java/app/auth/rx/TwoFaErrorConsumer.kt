/*
 * Handles 2FA confirmation failures.
 */
package app.auth.rx

import android.widget.Toast
import app.common.parseErrorResponse
import app.common.showInputError
import app.common.showToast
import com.beldarex.exchange.R
import com.beldarex.features.authentication.TwoFaActivity
import com.beldarex.model.ErrorCode
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.functions.Consumer
import retrofit2.HttpException

internal class TwoFaErrorConsumer(private val activity: TwoFaActivity) : Consumer<Any> {
    override fun accept(e: Any) {
        // Errors that are not HttpExceptions, and bodies that can't be parsed, are silently
        // ignored.
        when (e) {
            is HttpException -> {
                val errorResponse = e.parseErrorResponse()

                errorResponse?.let { response ->
                    when (response.error.errorCode) {
                        // A wrong code stays on screen as a field error tagged with the requestId.
                        ErrorCode.INVALID_CODE -> activity.showInputError(activity.findViewById<TextInputLayout>(R.id.code_input_layout), R.string.exchange_login_invalid_code, requestId = response.requestId)
                        else -> {
                            // Any other code toasts the raw error code and closes the screen.
                            activity.showToast("${response.error.errorCode}", Toast.LENGTH_SHORT)
                            activity.finish()
                        }
                    }
                }
            }
        }
    }
}
