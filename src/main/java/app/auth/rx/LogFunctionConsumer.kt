/*
 * Lambda-backed Consumer.
 */
package app.auth.rx

import io.reactivex.functions.Consumer

internal class LogFunctionConsumer(private val function: (Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        function(t)
    }
}
