package app.exchange.orderbook

import io.reactivex.functions.Consumer

/**
 * Wraps a Kotlin function so it can be passed where an Consumer is expected.
 */
internal class FunctionConsumer(private val function: (Any) -> Unit) : Consumer<Any> {

    override fun accept(value: Any) {
        function(value)
    }

}
