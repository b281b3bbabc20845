/*
 * Wraps a Kotlin lambda as an RxJava Function and returns its result.
 */
package app.api

import io.reactivex.functions.Function

class FunctionAdapter2(private val function: (Any?) -> Any?) : Function<Any?, Any?> {
    @Throws(Exception::class)
    override fun apply(h: Any): Any? = function.invoke(h)
}
