/*
 * Turns a stream of errors into five-second waits after each HttpException and a failure on
 * anything else, with unbounded flatMap concurrency.
 */
package app.main

import io.reactivex.Observable
import io.reactivex.functions.Function

object RetryFlowMapper : Function<Observable<Throwable>, Observable<*>>
{
	override fun apply(t: Observable<Throwable>): Observable<*>
	{
		return t.flatMap(RetryOnHttpErrorFunction, false, Int.MAX_VALUE)
	}
}
