package app.main

import io.reactivex.Observable
import io.reactivex.functions.Function

class AccountTokenMapper(private val owner: ActivityLifecycleObserver) : Function<String, Observable<String>>
{
	override fun apply(t: String): Observable<String>
	{
		// Ignores the input string and emits the stored device ID, which is empty until one is saved.
		return Observable.just(owner.app.settings2.deviceId)
	}
}
