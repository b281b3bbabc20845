/*
 * Adapts a Kotlin function to an Rx Consumer and discards the function's return value.
 */
package app.exchange.orders

import io.reactivex.functions.Consumer

class LambdaConsumer(action: (Any?) -> Any?) : Consumer<Any?> {

    private val action = action

    override fun accept(t: Any?) {
        action(t)
    }
}
