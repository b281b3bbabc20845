/*
 * Prints the stack trace of every error it receives, as an RxJava consumer.
 */
package app.funding.loan

import io.reactivex.functions.Consumer

internal object ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
