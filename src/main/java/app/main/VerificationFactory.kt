/*
 * Builds the human verification step as a function from any value to an Observable. The step looks
 * up the geo IP, then runs either the NetEase captcha or reCAPTCHA, so subscribers may receive a
 * String token or a RecaptchaTokenResponse.
 */
package app.main

import android.app.Activity
import com.beldarex.BeldarexApp
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.safetynet.SafetyNetApi.RecaptchaTokenResponse
import app.common.getWebRepository
import io.reactivex.Observable
import io.reactivex.functions.Function
import retrofit2.HttpException

abstract class VerificationFactory {
    companion object Factory {
        fun verificationStep(activity: Activity): (Any) -> Observable<out Any> {
            // The argument is ignored, so the function can sit in a flatMap chain; each call
            // builds a new Observable.
            return fun(any: Any): Observable<out Any> {
                return if ("production" == "staging") {
                    Observable.just("staging")
                } else {
                    activity.getWebRepository()
                            .getGeoIp()
                            .flatMap({ geoIp ->
                                val playStoreCheck = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                                        BeldarexApp.getInstance().applicationContext,
                                        12451000
                                )

                                // Without usable Play services, or from China, use the NetEase captcha instead of reCAPTCHA
                                if (playStoreCheck == 1 || playStoreCheck == 9 || geoIp.country == "CN") {
                                    getCaptcha(activity)
                                } else {
                                    getRecaptcha(activity)
                                }
                            })
                            .onErrorResumeNext(Function<Throwable, Observable<out Any>> {
                                // An HTTP error, such as the geo-IP lookup returning 500, falls
                                // back to the captcha; other errors, such as a failed connection,
                                // pass through unchanged.
                                if (it is HttpException) {
                                    getCaptcha(activity)
                                } else {
                                    Observable.error(it)
                                }
                            })
                }
            }
        }

        /**
         * Observable.create defers the captcha until someone subscribes, and each subscription
         * starts a new one.
         */
        private fun getCaptcha(activity: Activity): Observable<String> {
            return Observable.create(CaptchaSource(activity))
        }

        private fun getRecaptcha(activity: Activity): Observable<RecaptchaTokenResponse> {
            return Observable.create<RecaptchaTokenResponse>(RecaptchaSource(activity))
        }
    }
}
