package app.errors

import android.widget.TextView
import com.beldarex.exchange.R
import com.beldarex.exchange.features.register.RegisterActivity
import io.reactivex.functions.Function5

/**
 * Updates the error messages text (regardless of state).
 * Then returns true only if all input states are true.
 */
internal class RegisterStateCombiner(private val activity: RegisterActivity) : Function5<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean> {
    override fun apply(
            emailValid: Boolean,
            passwordValid: Boolean,
            agreedToTos: Boolean,
            notUsRegion: Boolean,
            strengthValid: Boolean
    ): Boolean {
        // The text depends only on the email, password and strength flags, never on terms or
        // region.
        activity.findViewById<TextView>(R.id.register_error_messages).text = RegisterActivity.buildErrorMessage(activity, emailValid, passwordValid, strengthValid)
        // All five must hold; for example, valid fields but unchecked terms give false.
        return emailValid && passwordValid && agreedToTos && notUsRegion && strengthValid
    }
}
