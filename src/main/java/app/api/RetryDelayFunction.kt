/*
 * Decides, per error, whether to retry. A NullPointerException yields a timer that fires once
 * after five seconds on the computation scheduler. Any other error is passed through as an error
 * Observable, which ends the retries.
 */
package app.api

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object RetryDelayFunction : Function<Throwable, Observable<Long>> {

    @Throws(Exception::class)
    override fun apply(throwable: Throwable): Observable<Long> =
            if (throwable is NullPointerException) {
                System.err.println("NullPointerException. Retry in 5 secs...")
                Observable.timer(5L, TimeUnit.SECONDS, Schedulers.computation())
            } else Observable.error(throwable)
}
