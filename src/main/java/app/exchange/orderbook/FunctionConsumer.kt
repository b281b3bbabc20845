package app.exchange.orderbook

import i.c.d.e_2

/**
 * Wraps a Kotlin function so it can be passed where an e_2 is expected.
 */
internal class FunctionConsumer(private val function: (Any) -> Unit) : e_2<Any> {

    override fun accept(value: Any) {
        function(value)
    }

}
