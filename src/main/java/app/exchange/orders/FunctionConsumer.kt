/*
 * Adapts a Kotlin lambda to an RxJava Consumer, passing every value, null included, straight to
 * the callback.
 */
package app.exchange.orders

import io.reactivex.functions.Consumer

class FunctionConsumer(val callback: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        callback(t)
    }
}
