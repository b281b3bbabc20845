/*
 * Adapts a Kotlin function to an Rx Function, returning its result unchanged.
 */
package app.model.summary

import io.reactivex.functions.Function

class FunctionMapper<T, R>(
    private val function: (T) -> R
) : Function<T, R> {

    override fun apply(t: T): R {
        return function(t)
    }
}
