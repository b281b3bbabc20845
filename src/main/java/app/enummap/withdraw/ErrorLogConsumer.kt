/*
 * Casts each error it receives to Throwable and prints its stack trace.
 */
package app.enummap.withdraw

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Any> {

    override fun accept(throwable: Any?) {
        (throwable as Throwable).printStackTrace()
    }
}
