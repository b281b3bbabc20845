/*
 * Wraps a Kotlin lambda as an RxJava Function and passes each call through.
 */
package app.api

import io.reactivex.functions.Function

class LambdaFunctionWrapper<T, R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T): R {
        return function(t)
    }
}
