/*
 * Starts a SafetyNet reCAPTCHA verification against the application context on every subscription.
 * The token response is emitted when the task succeeds.
 */
package app.api

import com.beldarex.BeldarexApp
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi.RecaptchaTokenResponse
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object RecaptchaTokenSource : ObservableOnSubscribe<RecaptchaTokenResponse> {
    override fun subscribe(emitter: ObservableEmitter<RecaptchaTokenResponse>) {
        // Only the success result reaches the emitter. Nothing here completes the stream or
        // signals an error to it.
        SafetyNet.getClient(BeldarexApp.instance.applicationContext)
                .verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
                .addOnSuccessListener((OnSuccessListener { emitter.onNext(it) }))
    }
}
