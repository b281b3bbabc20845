/*
 * Adapts a Kotlin function to an RxJava Consumer and discards whatever the function returns.
 */
package app.kyc

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val function: ((T) -> Any)) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
