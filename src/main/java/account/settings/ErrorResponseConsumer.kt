package account.settings

import app.common.parseErrorResponse
import app.common.showErrorResponse
import app.common.showFragmentInputError
import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import io.reactivex.functions.Consumer
import retrofit2.HttpException

/**
 * Handles password-change failures. Errors that are not HTTP, or whose body cannot be parsed, are
 * only printed.
 */
internal class ErrorResponseConsumer<T>(private val host: ChangePasswordMapper) : Consumer<T> {
    override fun accept(t: T) {
        val error = t as Throwable
        error.printStackTrace()
        if (error is HttpException) {
            val response = error.parseErrorResponse()
            if (response != null) {
                response.error.errorCode?.let {
                    when (it) {
                        // A wrong current password is shown on the old-password field. It then
                        // returns early, so the generic error display is skipped.
                        ErrorCode.INVALID_CURRENT_PASSWORD -> {
                            host.owner.showFragmentInputError(
                                PasswordChangeFragment.getOldPasswordTextInputLayout(host.owner),
                                R.string.exchange_login_invalid_password,
                                true,
                                requestTag = response.requestId
                            )
                            return
                        }
                    }
                }
                // Nothing is shown once the fragment has no context.
                host.owner.context?.let {
                    it.showErrorResponse(response)
                }
            }
        }
    }
}
