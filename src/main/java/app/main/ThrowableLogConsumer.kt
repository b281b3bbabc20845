/*
 * Rx error consumer that prints the stack trace of each received throwable.
 */
package app.main

import io.reactivex.functions.Consumer

object ThrowableLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
