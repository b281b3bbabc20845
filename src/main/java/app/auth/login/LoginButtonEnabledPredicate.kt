/*
 * Rx filter that ignores the emitted value and lets it through only while the login button is
 * enabled, looking the button up by id on every test.
 */
package app.auth.login

import com.beldarex.exchange.R
import com.beldarex.features.authentication.login.LoginActivity
import io.reactivex.functions.Predicate
import mehdi.sakout.fancybuttons.FancyButton

class LoginButtonEnabledPredicate(private val activity: LoginActivity) : Predicate<Any> {

    override fun test(any: Any): Boolean {
        val loginButton = activity.findViewById<FancyButton>(R.id.login_log_in)
        return loginButton.isEnabled
    }
}
