/*
 * Prints the stack trace of errors from the ticker polling interval.
 */
package app.campaign

import io.reactivex.functions.Consumer

object TimerErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
