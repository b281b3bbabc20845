/*
 * Same error-to-delay mapping as RetryFlowMapper, but through ReconnectOnHttpErrorFunction, which
 * reads owner to re-enable the dialog buttons.
 */
package app.main

import io.reactivex.Observable
import io.reactivex.functions.Function

class RetryFlowMapperWithOwner(val owner: ActivityLifecycleObserver) : Function<Observable<Throwable>, Observable<*>>
{
	override fun apply(t: Observable<Throwable>): Observable<*>
	{
		return t.flatMap(ReconnectOnHttpErrorFunction(this), false, Int.MAX_VALUE)
	}
}
