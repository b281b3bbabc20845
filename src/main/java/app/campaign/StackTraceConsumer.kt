/*
 * Handles a stream error only by printing its stack trace.
 */
package app.campaign

import io.reactivex.functions.Consumer

object StackTraceConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
