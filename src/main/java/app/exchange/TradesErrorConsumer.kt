/*
 * Error handler for the trades stream that only prints the stack trace.
 */
package app.exchange

import io.reactivex.functions.Consumer

object TradesErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
