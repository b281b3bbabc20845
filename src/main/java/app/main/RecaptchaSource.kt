/*
 * Runs a SafetyNet reCAPTCHA check when subscribed and emits the token response to the subscriber.
 */
package app.main

import android.app.Activity
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi.RecaptchaTokenResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class RecaptchaSource(private val activity: Activity) : ObservableOnSubscribe<RecaptchaTokenResponse> {
    override fun subscribe(emitter: ObservableEmitter<RecaptchaTokenResponse>) {
        SafetyNet.getClient(activity)
                .verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
                .apply {
                    addOnSuccessListener(FunctionConsumer2<RecaptchaTokenResponse> { emitter.onNext(it) })
                    // Failures go to ErrorToastListener; binding it to the activity removes the
                    // listener when the activity stops.
                    addOnFailureListener(activity, ErrorToastListener)
                }
    }
}
