/*
 * Prints the stack trace of each error it receives; a non-Throwable value fails the cast.
 */
package account.settings

import io.reactivex.functions.Consumer

internal object ErrorPrinter : Consumer<Any> {
    override fun accept(value: Any) {
        (value as Throwable).printStackTrace()
    }
}
