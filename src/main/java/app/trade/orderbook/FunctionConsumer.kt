/*
 * Adapts a Kotlin lambda to an Rx Consumer and discards the lambda's return value.
 */
package app.trade.orderbook

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(val function: (T) -> Any)
    : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
