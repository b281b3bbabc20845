/*
 * Prints the error's stack trace.
 */
package app.auth.rx

import io.reactivex.functions.Consumer

internal object TwoFaErrorLogConsumer : Consumer<Any> {
    override fun accept(o: Any) {
        (o as Throwable).printStackTrace()
    }
}
