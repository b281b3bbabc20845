/*
 * Prints the stack trace of each error it gets, which must be a Throwable.
 */
package app.enummap.withdraw

import io.reactivex.functions.Consumer

object FeeErrorLogConsumer : Consumer<Any> {

    override fun accept(throwable: Any?) {
        (throwable as Throwable).printStackTrace()
    }
}
