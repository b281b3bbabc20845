/*
 * Adapts a Kotlin function to an Rx Consumer and discards its result.
 */
package deposit.viewmodel

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: Function1<Any, Any>) : Consumer<Any> {
    override fun accept(value: Any) {
        function(value)
    }
}
