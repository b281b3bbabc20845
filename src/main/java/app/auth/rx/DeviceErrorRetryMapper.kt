package app.auth.rx

import app.common.parseErrorResponse
import com.beldarex.model.ErrorCode
import io.reactivex.Observable
import io.reactivex.functions.Function
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

// Keeps retrying every second while the device is not verified yet
internal object DeviceErrorRetryMapper : Function<Throwable, Observable<*>> {
    override fun apply(e: Throwable): Observable<*> {
        return when (e) {
            is HttpException -> {
                // A body that cannot be parsed gives a null code, which ends retrying.
                val errorCode = parseErrorResponse(e)?.error?.errorCode

                when (errorCode) {
                    // Only this code retries; any other HTTP or non-HTTP error ends the stream.
                    ErrorCode.Authentication_DeviceNotVerified -> Observable.timer(1, TimeUnit.SECONDS, i.c.j.b_2.a())
                    else -> Observable.error(e)
                }
            }
            else -> Observable.error(e)
        }
    }
}
