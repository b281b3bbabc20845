/*
 * Error handler that only prints the throwable's stack trace.
 */
package app.privalin

import io.reactivex.functions.Consumer

object ErrorPrintConsumer : Consumer<Throwable> {
    override fun accept(p1: Throwable) {
        p1.printStackTrace()
    }
}
