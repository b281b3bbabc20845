/*
 * Replaces any scheduler passed in with the one fixed at construction.
 */
package app.main

import io.reactivex.Scheduler
import io.reactivex.functions.Function

class SchedulerIdentityMapper(private val scheduler: Scheduler) : Function<Scheduler, Scheduler>
{
	override fun apply(it: Scheduler): Scheduler
	{
		return scheduler
	}
}
