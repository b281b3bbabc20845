/*
 * Rx action that sets the login button enabled, looking the button up by id in the login activity
 * each time it runs.
 */
package app.auth.login

import com.beldarex.exchange.R
import com.beldarex.features.authentication.login.LoginActivity
import io.reactivex.functions.Action
import mehdi.sakout.fancybuttons.FancyButton

class LoginButtonEnabler(private val activity: LoginActivity) : Action {
    override fun run() {
        activity.findViewById<FancyButton>(R.id.login_log_in).isEnabled = true
    }

}
