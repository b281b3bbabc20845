package app.exchange.orders

import i.c.d.e_2

/**
 * Each value, including null, goes straight to callback.
 */
class FunctionConsumer(val callback: (Any?) -> Unit) : e_2<Any?> {
    override fun accept(t: Any?) {
        callback(t)
    }
}
