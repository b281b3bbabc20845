/*
 * Prints the stack trace of a received error; a null or non-Throwable value makes the cast throw.
 */
package app.exchange.orders

import io.reactivex.functions.Consumer

object LoadErrorConsumer : Consumer<Any?> {
    override fun accept(t: Any?) {
        val throwable = t as Throwable
        throwable.printStackTrace()
    }
}
