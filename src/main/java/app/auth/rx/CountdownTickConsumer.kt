/*
 * Updates the resend countdown on each tick, and on the tick that carries zero stops polling and
 * makes resend usable again.
 */
package app.auth.rx

import app.common.setButtonText
import com.beldarex.exchange.R
import com.beldarex.features.authentication.VerifyActivity
import io.reactivex.functions.Consumer
import mehdi.sakout.fancybuttons.FancyButton

internal class CountdownTickConsumer(private val activity: VerifyActivity): Consumer<Long> {

    override fun accept(l: Long?) {

        if (l != 0L) {
            activity.showResendCountdown(l!!)
        } else {
            // The safe call skips disposal when no polling subscription exists.
            activity.pollingSubscription?.dispose()
            activity.findViewById<FancyButton>(R.id.verify_resend).isEnabled = true
            // Restores the resend label in place of the countdown text.
            activity.findViewById<FancyButton>(R.id.verify_resend).setButtonText(R.string.exchange_email_verification_resend)
        }
    }
}
