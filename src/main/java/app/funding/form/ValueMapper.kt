/*
 * Adapts a Kotlin function into an RxJava Function for map calls.
 */
package app.funding.form

import io.reactivex.functions.Function

internal class ValueMapper<T, R>(val mapper: (T) -> R) : Function<T, R> {
    override fun apply(it: T) = mapper(it)
}
