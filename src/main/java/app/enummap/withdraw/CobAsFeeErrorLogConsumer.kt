/*
 * Prints the stack trace of each error passed in, after casting it to Throwable.
 */
package app.enummap.withdraw

import io.reactivex.functions.Consumer

object CobAsFeeErrorLogConsumer : Consumer<Any> {

    override fun accept(throwable: Any?) {
        (throwable as Throwable).printStackTrace()
    }
}
