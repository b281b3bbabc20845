/*
 * Wraps a function taking Any? as an Rx Consumer of Any and drops the function's result.
 */
package account.settings

import io.reactivex.functions.Consumer

internal class ResultFunctionConsumer(
    private val function: (Any?) -> Any?
) : Consumer<Any> {

    override fun accept(value: Any) {
        function.invoke(value)
    }
}
