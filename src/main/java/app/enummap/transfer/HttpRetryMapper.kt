/*
 * Flat-maps each error through HttpErrorDelayMapper with no concurrency limit. Because delayErrors
 * is false, the first non-HTTP error ends the stream at once.
 */
package app.enummap.transfer

import io.reactivex.Observable
import io.reactivex.functions.Function

object HttpRetryMapper : Function<Observable<Throwable>, Observable<*>> {

    override fun apply(inputObservable: Observable<Throwable>): Observable<*> = inputObservable.flatMap(
        HttpErrorDelayMapper,
        false,
        Int.MAX_VALUE
    )
}
