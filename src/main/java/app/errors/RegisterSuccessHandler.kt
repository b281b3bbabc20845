/*
 * After a successful registration, opens verification with the returned JWT in the "token" extra,
 * records a sign-up event and closes the register screen.
 */
package app.errors

import app.main.AnalyticsEventTracker
import com.beldarex.exchange.features.register.RegisterActivity
import com.beldarex.features.authentication.VerifyActivity
import com.beldarex.model.JwtPayload
import io.reactivex.functions.Consumer
import org.jetbrains.anko.startActivity

/**
 * When the registration is successful, opens verification with the returned token.
 */
internal class RegisterSuccessHandler(private val activity: RegisterActivity) : Consumer<JwtPayload> {
    override fun accept(payload: JwtPayload) {
        activity.startActivity<VerifyActivity>("token" to payload.jwt)
        AnalyticsEventTracker.trackEvent("account_sign_up_submitted")
        // Finishing removes the register screen, so going back from verification does not return
        // to it.
        activity.finish()
    }
}
