package app.api

import io.reactivex.Observable
import io.reactivex.functions.Function

object RetryWrapper : Function<Observable<Throwable>, Any> {
    override fun apply(t: Observable<Throwable>): Any {
        // Each error becomes either a five-second timer or a terminal error.
        return t.flatMap(RetryOnNullPointer, false, Int.MAX_VALUE)
    }
}
