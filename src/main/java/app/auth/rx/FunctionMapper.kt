/*
 * Wraps a lambda as a flatMap-style mapper.
 */
package app.auth.rx

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class FunctionMapper(private val function: (Any) -> Observable<out Any>) : Function<Any, Observable<out Any>> {
    /**
     * Each item is handed to the lambda, whose observable is returned unchanged.
     */
    override fun apply(t: Any) = function(t)
}
