/*
 * Prints the stack trace of each value received, which must be a Throwable.
 */
package app.api

import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Any> {
    override fun accept(t: Any?) {
        (t as Throwable).printStackTrace()
    }
}
