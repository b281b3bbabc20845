package app.api

import com.beldarex.model.ErrorCode
import com.beldarex.model.ErrorResponse
import com.beldarex.model.Request
import com.beldarex.model.Response
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.nio.charset.Charset
import retrofit2.HttpException

/**
 * Recovers a failed login: a device-not-found error triggers a new device id, a reCAPTCHA check
 * and a retried login.
 */
class HttpErrorHandler(
        val repository: AccountRepository,
        val login: Request.Login) : Function<Throwable, ObservableSource<out Response>> {

    override fun apply(t: Throwable): ObservableSource<out Response> {
        if(t is HttpException) {
            // Read the error body from a copy of the buffer so the original stays unconsumed
            val json = t.response()?.errorBody()?.source()?.apply {
                request(Long.MAX_VALUE)
            }?.buffer()?.clone()?.readString(Charset.forName("UTF-8"))

            // A missing body or error field leaves errorCode null, so the original error is passed
            // on.
            val errorCode = json?.run {
                Gson().fromJson<ErrorResponse>(json)
            }?.error?.errorCode

            // Every other code falls through to rethrow the original error.
            when(errorCode) {
                ErrorCode.DEVICE_NOT_FOUND ->
                    return repository.generateDeviceId()
                            .observeOn(Schedulers.io())
                            .doOnNext(DeviceIdConsumer(this))
                            .observeOn(Schedulers.io())
                            .flatMap(AccountRecaptchaMapper, false, Int.MAX_VALUE)
                            .flatMap(RecaptchaLoginMapper(this), false, Int.MAX_VALUE)
                else -> {}
            }
        }

        return Observable.error(t)
    }
}
