/*
 * Adapts a Kotlin lambda into an RxJava Function and calls it directly.
 */
package app.api

import io.reactivex.functions.Function

class LambdaFunctionMapper<T, R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T): R {
        return function(t)
    }
}
