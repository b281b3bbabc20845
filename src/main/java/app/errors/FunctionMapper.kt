package app.errors

import io.reactivex.functions.Function

/**
 * Adapts a Kotlin function to an RxJava Function.
 */
internal class FunctionMapper(private val f: (Any?) -> Any?) : Function<Any, Any?> {
    /**
     * Input and output are untyped, so callers cast the mapped value.
     */
    override fun apply(t: Any): Any? {
        return f(t)
    }
}
