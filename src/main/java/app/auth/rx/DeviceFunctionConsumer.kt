/*
 * Adapts a Kotlin lambda to an RxJava Consumer.
 */
package app.auth.rx

import io.reactivex.functions.Consumer

internal class DeviceFunctionConsumer(private val function: (Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        function(t)
    }
}
