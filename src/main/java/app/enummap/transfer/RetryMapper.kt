/*
 * Flat-maps each incoming error through RetryOnErrorFunction with no concurrency cap, passing
 * errors on immediately rather than delaying them.
 */
package app.enummap.transfer

import io.reactivex.Observable
import io.reactivex.functions.Function

object RetryMapper : Function<Observable<Throwable>, Observable<*>> {
    override fun apply(inputObservable: Observable<Throwable>): Observable<*> = inputObservable.flatMap(
        RetryOnErrorFunction,
        false,
        Int.MAX_VALUE
    )
}
