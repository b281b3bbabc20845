/*
 * Ignores its input and builds a password-change request from the owner fragment's old and new
 * password fields, then returns the account repository's changePassword stream, with
 * ErrorResponseConsumer attached through doOnError and the result cast unchecked to R.
 */
package account.settings

import app.common.getAccountRepository
import com.beldarex.model.Request
import io.reactivex.functions.Function

/**
 * Transform the password text inputs into a change password request
 */
internal class ChangePasswordMapper<T, R>(
    val owner: PasswordChangeFragment
) : Function<T, R> {

    override fun apply(t: T): R {
        val context = owner.requireActivity()
        @Suppress("UNCHECKED_CAST")
        return context.getAccountRepository()
            .changePassword(
                Request.ChangePassword(
                    oldPassword = owner.oldPasswordTextInputLayout.editText?.text.toString(),
                    newPassword = owner.newPasswordTextInputLayout.editText?.text.toString()
                )
            )
            .doOnError(ErrorResponseConsumer(owner)) as R
    }
}
