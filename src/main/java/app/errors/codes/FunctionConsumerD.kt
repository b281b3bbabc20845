/*
 * Adapts a Kotlin function to an RxJava Consumer by calling it per value.
 */
package app.errors.codes

import io.reactivex.functions.Consumer

internal class FunctionConsumerD<T>( val function: (T) -> Unit ) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }

}
