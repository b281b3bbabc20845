/*
 * Starts the five-minute resend countdown.
 */
package app.auth.rx

import com.beldarex.exchange.R
import com.beldarex.features.authentication.VerifyActivity
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import mehdi.sakout.fancybuttons.FancyButton
import java.util.concurrent.TimeUnit

internal class ResendCountdownStarter(private val activity: VerifyActivity) : Function<String, Observable<Long>> {

    override fun apply(it: String): Observable<Long> {
        // set resend button
        activity.findViewById<FancyButton>(R.id.verify_resend).isEnabled = false
        // Shows the full 300 at once, before the first tick.
        activity.showResendCountdown(300L)
        // Emits 0 through 299, one per second on the io scheduler, then completes;
        // CountdownRemainingMapper maps those to 299 down to 0.
        return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io()).take(300L)
    }
}
