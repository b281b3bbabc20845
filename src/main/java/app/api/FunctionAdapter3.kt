package app.api

import io.reactivex.functions.Function

// Adapts a Kotlin function to an RxJava Function.
internal class FunctionAdapter3(private val f: (Any?) -> Any?) : Function<Any?, Any?> {
    /**
     * Untyped both ways; callers must cast the result themselves.
     */
    override fun apply(t: Any): Any? = f(t)
}
