/*
 * Turns an account response into a stream of reCAPTCHA tokens. The account itself is ignored, and
 * each call starts a new verification through RecaptchaTokenSource.
 */
package app.api

import com.beldarex.model.Response
import com.google.android.gms.safetynet.SafetyNetApi.RecaptchaTokenResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object AccountRecaptchaMapper: Function<Response.Account, ObservableSource<RecaptchaTokenResponse>> {

    override fun apply(t: Response.Account): ObservableSource<RecaptchaTokenResponse> {
        return Observable.create(RecaptchaTokenSource)
    }
}
