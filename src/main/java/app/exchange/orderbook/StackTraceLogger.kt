/*
 * Rx error consumer that prints a Throwable's stack trace; the companion exposes one shared
 * instance.
 */
package app.exchange.orderbook

import io.reactivex.functions.Consumer

internal class StackTraceLogger : Consumer<Any> {

    override fun accept(value: Any) {
        (value as Throwable).printStackTrace()
    }

    companion object {

        val instance = StackTraceLogger()
    }

}
