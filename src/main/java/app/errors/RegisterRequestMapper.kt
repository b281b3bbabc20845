/*
 * Reads the email and password fields from the register screen and packs them, with the stored
 * device id and the activity's referrer id, into a register request. It returns the repository's
 * observable for that request.
 */
package app.errors

import app.main.PreferenceStore
import com.beldarex.exchange.R
import com.beldarex.exchange.features.register.RegisterActivity
import com.beldarex.model.JwtPayload
import com.beldarex.model.Request
import com.beldarex.widget.CustomTextInputLayout
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Builds a register request from the email and password inputs and submits it.
 */
internal class RegisterRequestMapper(private val activity: RegisterActivity) : Function<Any, Observable<JwtPayload>> {
    /**
     * The fields are read at call time, so each trigger submits whatever the inputs hold at that
     * moment.
     */
    override fun apply(_ignored: Any): Observable<JwtPayload> {
        // If editText is null, the safe call yields null and toString() turns it into the string
        // "null".
        val email: String = activity.findViewById<CustomTextInputLayout>(R.id.register_email_input_layout).editText?.text.toString()
        val password: String = activity.findViewById<CustomTextInputLayout>(R.id.register_password_input_layout).editText?.text.toString()
        val request: Request.Register = Request.Register(
                email,
                password,
                PreferenceStore.instance.deviceId,
                activity.referrerId
        )
        // The trigger value is not read here and is passed on as register's second argument.
        return activity.accountRepository.register(request, _ignored)
    }
}
