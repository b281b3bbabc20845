/*
 * Turns each error into a retry delay or a failure.
 */
package app.auth.rx

import io.reactivex.Observable
import io.reactivex.functions.Function

internal object RetryAllErrorsMapper : Function<Observable<Throwable>, Observable<*>> {
    override fun apply(o: Observable<Throwable>): Observable<*> {
        // Delegates each error to HttpErrorRetryMapper.
        return o.flatMap(HttpErrorRetryMapper, false, Int.MAX_VALUE)
    }
}
