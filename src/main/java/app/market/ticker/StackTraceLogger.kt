package app.market.ticker

import io.reactivex.functions.Consumer

/**
 * Prints the stack trace of each received value, which must be a Throwable.
 */
internal object StackTraceLogger: Consumer<Any?> {
    override fun accept(any: Any?) {
        val throwable = any as Throwable
        throwable.printStackTrace()
    }
}
