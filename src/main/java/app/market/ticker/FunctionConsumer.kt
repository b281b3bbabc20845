package app.market.ticker

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an RxJava Consumer by calling it per value.
 */
internal class FunctionConsumer<T>(val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }

}
