/*
 * Adapts a Kotlin lambda to an Rx Consumer, and the lambda's return value is discarded.
 */
package app.kyc

import io.reactivex.functions.Consumer

class FunctionConsumer3(private val function: (Any?) -> Any?) : Consumer<Any?> {

    override fun accept(value: Any?) {
        function(value)
    }
}
