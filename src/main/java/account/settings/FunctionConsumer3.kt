/*
 * Adapts a Kotlin function into an Rx Consumer and discards whatever the function returns.
 */
package account.settings

import io.reactivex.functions.Consumer

internal class FunctionConsumer3<T>(
    private val function: (T) -> Any?
) : Consumer<T> {

    override fun accept(value: T) {
        function.invoke(value)
    }
}
