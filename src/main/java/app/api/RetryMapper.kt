/*
 * Maps the stream of errors through RetryDelayFunction with unbounded concurrency, the shape of a
 * retryWhen handler.
 */
package app.api

import io.reactivex.Observable
import io.reactivex.functions.Function

object RetryMapper : Function<Observable<Throwable>, Observable<*>> {
    @Throws(Exception::class)
    override fun apply(h: Observable<Throwable>): Observable<*> =
            h.flatMap(RetryDelayFunction, false, Integer.MAX_VALUE)
}
