/*
 * Error consumer that prints the stack trace of the received Throwable; any other value makes the
 * cast throw.
 */
package app.exchange.orders

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Any> {
    override fun accept(result: Any) {
        val error = result as Throwable
        error.printStackTrace()
    }
}
