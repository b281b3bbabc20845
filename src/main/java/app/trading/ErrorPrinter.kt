/*
 * Error consumer that prints the stack trace and otherwise swallows the error.
 */
package app.trading

import io.reactivex.functions.Consumer

object ErrorPrinter : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
