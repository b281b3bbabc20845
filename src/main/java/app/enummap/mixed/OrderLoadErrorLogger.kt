/*
 * Prints an error's stack trace; a non-Throwable value throws ClassCastException.
 */
package app.enummap.mixed

import io.reactivex.functions.Consumer

object OrderLoadErrorLogger : Consumer<Any> {

    override fun accept(err: Any) = (err as Throwable).printStackTrace()
}
