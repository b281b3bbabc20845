/*
 * Final step of the device-not-found recovery. It resends the handler's login request, which
 * DeviceIdConsumer has already updated with the new device id, together with the reCAPTCHA token.
 */
package app.api

import android.os.Looper
import com.beldarex.model.Response
import com.google.android.gms.safetynet.SafetyNetApi.RecaptchaTokenResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class RecaptchaLoginMapper(private val handler: HttpErrorHandler) :
        Function<RecaptchaTokenResponse, Observable<Response>> {

    override fun apply(t: RecaptchaTokenResponse): Observable<Response> {
        // The login call runs on the io scheduler, and its response is delivered on the main
        // looper as asynchronous messages.
        return handler.repository.apiService.login(t.tokenResult,
                request = handler.login)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }
}
