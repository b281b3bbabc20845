/*
 * Maps one error to what follows: an HttpException gives a single five-second timer on the
 * computation scheduler, and any other error is re-emitted.
 */
package app.main

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

object RetryOnHttpErrorFunction : Function<Throwable, Observable<*>>
{
	override fun apply(it: Throwable): Observable<*>
	{
		return if (it is HttpException)
			Observable.timer(5, TimeUnit.SECONDS, Schedulers.computation())
		else Observable.error<Long>(it)
	}
}
