/*
 * Maps any Callable that would supply a Scheduler to the fixed scheduler given at construction,
 * without calling it.
 */
package app.main

import io.reactivex.Scheduler
import io.reactivex.functions.Function
import java.util.concurrent.Callable

class CallableSchedulerMapper(private val scheduler: Scheduler) : Function<Callable<Scheduler>, Scheduler>
{
	override fun apply(it: Callable<Scheduler>): Scheduler
	{
		return scheduler
	}
}
