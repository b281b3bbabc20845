package app.auth.rx

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

// Retries after a short delay on HTTP errors, passes any other error on
internal object HttpErrorRetryMapper : Function<Throwable, Observable<*>> {
    override fun apply(e: Throwable): Observable<*> {
        // A timer emission signals one retry after 500 ms; an error observable ends the sequence
        // with e.
        return when (e) {
            is HttpException -> Observable.timer(500, TimeUnit.MILLISECONDS, Schedulers.computation())
            else -> Observable.error<Any>(e)
        }
    }
}
