/*
 * Adapts a Kotlin function to an RxJava Consumer and drops the function's return value.
 */
package app.enummap.mixed

import io.reactivex.functions.Consumer

class FunctionConsumer2(val function: Function1<Any, Any>) : Consumer<Any> {
    override fun accept(t: Any) {
        function(t)
    }
}
