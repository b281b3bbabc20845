/*
 * Sends each error from a retryWhen handler stream through RetryOnNullPointer, so only
 * NullPointerExceptions cause a delayed resubscription.
 */
package app.api

import io.reactivex.Observable
import io.reactivex.functions.Function

object RetryWrapper : Function<Observable<Throwable>, Observable<*>> {
    override fun apply(t: Observable<Throwable>): Observable<*> {
        return t.flatMap(RetryOnNullPointer, false, Int.MAX_VALUE)
    }
}
