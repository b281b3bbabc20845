/*
 * Prints each item's stack trace; any item that isn't a Throwable throws ClassCastException.
 */
package app.funding.form

import io.reactivex.functions.Consumer

internal object ErrorPrinter : Consumer<Any> {
    override fun accept(item: Any) {
        (item as Throwable).printStackTrace()
    }
}
