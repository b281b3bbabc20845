/*
 * Prints the stack trace of each error from applySort's sorting chain through one shared instance.
 */
package app.enummap.sort

import io.reactivex.functions.Consumer as RxConsumer

internal class StackTraceConsumer<T> : RxConsumer<T> {
    override fun accept(value: T) {
        (value as Throwable).printStackTrace()
    }

    companion object {
        @JvmField
        val instance = StackTraceConsumer<Any>()
    }
}
