/*
 * Adapts a Kotlin function to an Rx Consumer, invoking it on each item, as with
 * Throwable::printStackTrace.
 */
package account.settings

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(
    val function: (T) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        function.invoke(t)
    }
}
