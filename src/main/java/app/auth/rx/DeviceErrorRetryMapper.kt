/*
 * Decides, per error, whether to wait and try the verification again or to fail.
 */
package app.auth.rx

import app.common.parseErrorResponse
import com.beldarex.model.ErrorCode
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

// Keeps retrying every second while the device is not verified yet
internal object DeviceErrorRetryMapper : Function<Throwable, Observable<*>> {
    override fun apply(e: Throwable): Observable<*> {
        // Only HttpExceptions can lead to a retry; any other throwable comes back as an error
        // observable.
        return when (e) {
            is HttpException -> {
                // Null when the body can't be parsed, which falls into the error branch below.
                val errorCode = e.parseErrorResponse()?.error?.errorCode

                when (errorCode) {
                    // Emits once after one second on the computation scheduler, which is the retry
                    // signal; every other code ends with e.
                    ErrorCode.PENDING_DEVICE_VERIFICATION -> Observable.timer(1, TimeUnit.SECONDS, Schedulers.computation())
                    else -> Observable.error(e)
                }
            }
            else -> Observable.error<Any>(e)
        }
    }
}
