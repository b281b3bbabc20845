package app.auth.rx

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to an Rx consumer.
internal class FunctionConsumer2(
        private val function: (Any?) -> Any
) : Consumer<Any?> {
    /**
     * The function's return value is discarded; only its side effects matter.
     */
    override fun accept(r: Any?) {
        function(r)
    }
}
