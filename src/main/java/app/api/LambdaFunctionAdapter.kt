/*
 * Adapts a Kotlin lambda into an RxJava Function and returns its result unchanged.
 */
package app.api

import io.reactivex.functions.Function

class LambdaFunctionAdapter<T, R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T): R {
        return function(t)
    }
}
