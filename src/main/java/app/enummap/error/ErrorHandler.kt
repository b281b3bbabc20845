/*
 * Wraps a Kotlin lambda as an Rx Throwable consumer and forwards each error to it unchanged.
 */
package app.enummap.error

import io.reactivex.functions.Consumer

class ErrorHandler(private val function: (Throwable) -> Unit): Consumer<Throwable> {
    override fun accept(it: Throwable) {
        function(it)
    }
}
