/*
 * Turns one error into the signal for a retry handler. An HttpException becomes a single-item
 * timer on the computation scheduler. Any other error is re-emitted through Observable.error, so
 * the stream ends with that same throwable.
 */
package app.enummap.transfer

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

object ErrorRetryDelayMapper : Function<Throwable, Observable<*>> {
    // Retries after 500 ms on an HttpException, otherwise passes the error on.
    override fun apply(throwable: Throwable): Observable<*> {
        return if (throwable is HttpException) {
            Observable.timer(
                500L,
                TimeUnit.MILLISECONDS,
                Schedulers.computation()
            )
        } else {
            Observable.error<Any>(throwable)
        }
    }
}
