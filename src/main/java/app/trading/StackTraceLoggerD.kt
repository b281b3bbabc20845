/*
 * Prints the stack trace of ticker socket errors from TradingPairsConsumer; non-Throwables fail
 * the cast.
 */
package app.trading

import io.reactivex.functions.Consumer

object StackTraceLoggerD : Consumer<Any> {
    override fun accept(t: Any) {
        (t as Throwable).printStackTrace()
    }
}
