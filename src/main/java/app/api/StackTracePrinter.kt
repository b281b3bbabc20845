/*
 * Prints the stack trace of each heartbeat error; non-Throwable input fails the cast.
 */
package app.api

import io.reactivex.functions.Consumer

public object StackTracePrinter : Consumer<Any> {
    override fun accept(t: Any) { (t as Throwable).printStackTrace() }
}
