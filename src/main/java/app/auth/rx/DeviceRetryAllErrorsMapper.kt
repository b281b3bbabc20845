/*
 * Turns a stream of errors into a stream of retry signals or failures.
 */
package app.auth.rx

import io.reactivex.Observable
import io.reactivex.functions.Function

internal object DeviceRetryAllErrorsMapper : Function<Observable<Throwable>, Observable<*>> {
    override fun apply(o: Observable<Throwable>): Observable<*> {
        // Uses unbounded concurrency, and the false flag lets the first error end the stream at
        // once.
        return o.flatMap(DeviceErrorRetryMapper, false, Int.MAX_VALUE)
    }
}
