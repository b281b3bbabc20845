/*
 * Error consumer that only prints each throwable's stack trace to standard error.
 */
package app.api

import io.reactivex.functions.Consumer

object PrintStackTraceConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
