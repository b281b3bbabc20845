/*
 * Prints the stack trace of the given Throwable; a non-Throwable argument fails the cast.
 */
package app.trading

import io.reactivex.functions.Consumer

object StackTraceLoggerB : Consumer<Any> {
    override fun accept(t: Any) {
        (t as Throwable).printStackTrace()
    }
}
