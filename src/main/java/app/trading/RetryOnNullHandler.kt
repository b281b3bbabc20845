/*
 * Decides retry per error. A missing loading value becomes a delay timer, and any other error is
 * re-emitted so the stream fails.
 */
package app.trading

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

// Waits 500 ms on a NullPointerException, passes any other error on
object RetryOnNullHandler
    : Function<Throwable, Observable<Long>> {
    override fun apply(t: Throwable): Observable<Long> {
        return when (t) {
            is NullPointerException -> {
                println("isReady.value == null")
                // The timer emits a single 0L after 500 ms on the computation scheduler, and that
                // emission is the retry signal.
                Observable.timer(500, TimeUnit.MILLISECONDS, Schedulers.computation())
            }
            else -> Observable.error(t)
        }
    }
}
