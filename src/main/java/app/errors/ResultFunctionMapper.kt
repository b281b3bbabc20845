package app.errors

import io.reactivex.functions.Function

/**
 * Adapts a Kotlin function to an RxJava Function.
 */
internal class ResultFunctionMapper(private val f: (Any?) -> Any?) : Function<Any, Any?> {
    /**
     * Returns the result of f unchanged, including null.
     */
    override fun apply(t: Any): Any? {
        return f(t)
    }
}
