/*
 * Feeds every error through ErrorRetryDelayMapper, merging the results with unbounded concurrency
 * and without delaying errors.
 */
package app.enummap.transfer

import io.reactivex.Observable
import io.reactivex.functions.Function

object ErrorRetryMapper : Function<Observable<Throwable>, Observable<*>> {

    override fun apply(inputObservable: Observable<Throwable>): Observable<*> = inputObservable.flatMap(
        ErrorRetryDelayMapper,
        false,
        Int.MAX_VALUE
    )
}
