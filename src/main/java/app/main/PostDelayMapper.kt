/*
 * Delays each emission of the given Observable by 150 ms on RxJava's computation scheduler; errors
 * are not delayed.
 */
package app.main

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object PostDelayMapper : Function<Observable<*>, Observable<*>>
{
	override fun apply(it: Observable<*>): Observable<*>
	{
		return it.delay(150L, TimeUnit.MILLISECONDS, Schedulers.computation())
	}
}
