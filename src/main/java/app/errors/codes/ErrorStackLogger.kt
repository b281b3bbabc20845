/*
 * Prints the stack trace of each received value, which must be a Throwable.
 */
package app.errors.codes

import io.reactivex.functions.Consumer

internal object ErrorStackLogger : Consumer<Any?> {
    override fun accept(any: Any?) {
        val throwable = any as Throwable
        throwable.printStackTrace()
    }
}
