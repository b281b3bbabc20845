/*
 * Error handler for the ticker stream that only prints the stack trace.
 */
package app.exchange

import io.reactivex.functions.Consumer

object TickerErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
