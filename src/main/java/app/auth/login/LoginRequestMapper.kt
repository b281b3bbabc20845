/*
 * Rx mapper that turns any trigger value into a login call, reading the email and password
 * currently in the activity's input fields each time it is applied.
 */
package app.auth.login

import app.common.getAccountRepository
import app.main.PreferenceStore
import com.beldarex.exchange.R
import com.beldarex.features.authentication.login.LoginActivity
import com.beldarex.model.Request
import com.beldarex.widget.CustomTextInputLayout
import io.reactivex.Observable
import io.reactivex.functions.Function

class LoginRequestMapper(private val activity: LoginActivity) : Function<Any, Observable<*>> {

    override fun apply(any: Any): Observable<*> {
        val email = activity.findViewById<CustomTextInputLayout>(R.id.login_email_input_layout).editText?.text.toString()
        val password = activity.findViewById<CustomTextInputLayout>(R.id.login_password_input_layout).editText?.text.toString()
        // The request pairs the typed credentials with the device id held in PreferenceStore.
        val loginRequest = Request.Login(
                email, password, PreferenceStore.getInstance().deviceId)
        // The trigger value is passed to login unchanged; EmailSetter runs once per emitted item,
        // so the email reaches Crashlytics only after the login stream emits.
        return activity.getAccountRepository().login(loginRequest, any).doOnNext(EmailSetter(email))
    }
}
