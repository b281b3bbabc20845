package app.enummap.transfer

import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

object RetryOnErrorFunction : Function<Throwable, Observable<Long>> {
    override fun apply(t: Throwable): Observable<Long> {
        // Only HttpException takes the 500 millisecond branch; every other Throwable goes to
        // Observable.error.
        return when (t) {
            is HttpException -> Observable.timer(500, TimeUnit.MILLISECONDS, Schedulers.computation())
            else -> Observable.error(t)
        }
    }
}
