/*
 * Finishes email verification once the payload has an access token.
 */
package app.auth.rx

import app.common.hasAccessToken
import app.main.PreferenceStore
import com.beldarex.features.authentication.VerifyActivity
import com.beldarex.model.JwtPayload
import io.reactivex.functions.Consumer

internal class LoginSuccessConsumer(private val activity: VerifyActivity) : Consumer<Any> {
    override fun accept(o: Any?) {
        val jwtPayload = o as JwtPayload
        // Without an access token nothing happens, so polling and the expiry timer keep running.
        if (jwtPayload.hasAccessToken()) {
            PreferenceStore.getInstance().setJwt(jwtPayload)
            // Stops both timers so no further polls or expiry run after success.
            activity.expirySubscription?.dispose()
            activity.pollingSubscription?.dispose()
            // loginCount of exactly 1 is shown as a new account.
            activity.showVerificationSuccess(jwtPayload.loginCount == 1)
        }
    }
}
