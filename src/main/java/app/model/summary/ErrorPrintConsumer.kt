/*
 * Error consumer that prints each throwable's stack trace and does nothing else.
 */
package app.model.summary

import io.reactivex.functions.Consumer

object ErrorPrintConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
