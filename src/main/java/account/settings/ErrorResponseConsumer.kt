/*
 * Handles a failed request for the owning fragment by logging the stack trace and then reporting
 * HTTP errors whose body parses. An INVALID_PASSWORD code becomes an inline error on the
 * old-password field. Any other parsed error goes to the general error-response display. Other
 * exceptions and bodies that do not parse are only logged.
 */
package account.settings

import app.common.parseErrorResponse
import app.common.showErrorResponse
import app.common.showFragmentInputError
import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import io.reactivex.functions.Consumer
import retrofit2.HttpException

internal class ErrorResponseConsumer<T>(private val owner: PasswordChangeFragment) : Consumer<T> {
    override fun accept(t: T) {
        // Every value is treated as a Throwable, so any other type throws ClassCastException here.
        val error = t as Throwable
        error.printStackTrace()
        if (error is HttpException) {
            val response = error.parseErrorResponse()
            if (response != null) {
                response.error.errorCode?.let {
                    when (it) {
                        ErrorCode.INVALID_PASSWORD -> {
                            owner.showFragmentInputError(
                                owner.oldPasswordTextInputLayout,
                                R.string.exchange_login_invalid_password,
                                true
                            )
                            // Returning here skips the general display, so only the inline field
                            // error shows.
                            return
                        }
                        else -> Unit
                    }
                }
                // Nothing is shown once the fragment is detached and has no context.
                owner.context?.let {
                    it.showErrorResponse(response)
                }
            }
        }
    }
}
