/*
 * Prints the stack trace of each error from the live ticker stream in observeTickers.
 */
package app.enummap.sort

import io.reactivex.functions.Consumer as RxConsumer

internal class StackTraceLogger<T> : RxConsumer<T> {
    override fun accept(value: T) {
        (value as Throwable).printStackTrace()
    }

    companion object {
        @JvmField
        val instance = StackTraceLogger<Any>()
    }
}
