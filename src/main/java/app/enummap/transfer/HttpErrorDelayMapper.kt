package app.enummap.transfer

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

object HttpErrorDelayMapper : Function<Throwable, Observable<*>> {
    /**
     * Retries after 500 ms when the error is an [HttpException],
     * otherwise passes the error on.
     *
     * @param throwable The error to handle.
     */
    override fun apply(throwable: Throwable): Observable<*> {
        // Only HttpException gets the 500 ms path. Any other error type goes through unchanged.
        return if (throwable is HttpException) {
            // ErrorRetryDelayMapper uses the same delay; keep both in step.
            Observable.timer(
                500L,
                TimeUnit.MILLISECONDS,
                Schedulers.computation()
            )
        } else {
            Observable.error<Any>(throwable)
        }
    }
}
