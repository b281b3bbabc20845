package app.exchange

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to an Rx consumer.
internal class ExchangeFunctionConsumer(
        private val function: (Any?) -> Any
) : Consumer<Any?> {

    /**
     * The function's return value is dropped; only its side effects matter.
     */
    override fun accept(t: Any?) {
        function(t)
    }
}
