/*
 * Consumer that handles a throwable by printing its stack trace to standard error.
 */
package app.enummap.transfer

import io.reactivex.functions.Consumer

object StackTracePrinter : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
