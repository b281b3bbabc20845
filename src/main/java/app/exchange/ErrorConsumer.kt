/*
 * Rx error handler that only prints the throwable's stack trace.
 */
package app.exchange

import io.reactivex.functions.Consumer

object ErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
