/*
 * Starts the expiry timer and then polling with the payload's jwt; nothing is stored here.
 */
package app.auth.rx

import com.beldarex.features.authentication.VerifyActivity
import com.beldarex.model.JwtPayload
import io.reactivex.functions.Consumer

internal class JwtSaveConsumer(private val activity: VerifyActivity) : Consumer<Any> {
    override fun accept(o: Any?) {
        // Non-JwtPayload items fail the cast.
        val jwtPayload = o as JwtPayload

        activity.startExpiryTimer()
        activity.startPolling(jwtPayload.jwt)
    }
}
