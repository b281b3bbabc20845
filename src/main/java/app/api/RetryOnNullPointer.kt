/*
 * Decides retries for an error stream. A NullPointerException produces one timer tick after five
 * seconds on the computation scheduler, which triggers a resubscription. Any other error is passed
 * on and ends retrying.
 */
package app.api

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object RetryOnNullPointer : Function<Throwable, Observable<Long>> {
    override fun apply(t: Throwable): Observable<Long> {
        return if(t is NullPointerException) {
            System.err.println("NullPointerException. Retry in 5 secs...")
            Observable.timer(5, TimeUnit.SECONDS, Schedulers.computation())
        } else {
            Observable.error(t)
        }
    }
}
