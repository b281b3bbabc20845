/*
 * Sends every error through RetryOnNullHandler and merges the resulting timers or errors with no
 * concurrency limit.
 */
package app.trading

import io.reactivex.Observable
import io.reactivex.functions.Function

object RetryFlatMapper : Function<Observable<Throwable>, Observable<Long>> {
    override fun apply(t: Observable<Throwable>): Observable<Long> =
            t.flatMap(RetryOnNullHandler, false, Int.MAX_VALUE)
}
