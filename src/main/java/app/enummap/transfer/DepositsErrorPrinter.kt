/*
 * Handles deposit loading errors by only printing the stack trace.
 */
package app.enummap.transfer

import io.reactivex.functions.Consumer

object DepositsErrorPrinter : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
