package app.auth.login

import io.reactivex.functions.Function

// Adapts a Kotlin function to an Rx mapping function.
internal class FunctionMapper(
        private val function: (Any) -> Any?
) : Function<Any, Any?> {
    /**
     * A null result is rejected by RxJava 2 operators such as map.
     */
    override fun apply(value: Any): Any? {
        return function(value)
    }
}
