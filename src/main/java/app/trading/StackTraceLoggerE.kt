/*
 * Error consumer that prints a Throwable's stack trace; other inputs throw ClassCastException.
 */
package app.trading

import io.reactivex.functions.Consumer

object StackTraceLoggerE : Consumer<Any> {
    override fun accept(t: Any) {
        (t as Throwable).printStackTrace()
    }
}
