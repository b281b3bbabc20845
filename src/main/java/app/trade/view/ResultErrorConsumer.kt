/*
 * Casts the received item to Throwable and prints its stack trace, nothing more.
 */
package app.trade.view

import io.reactivex.functions.Consumer

object ResultErrorConsumer : Consumer<Any?> {

    override fun accept(item: Any?) {
        val throwable = item as Throwable
        throwable.printStackTrace()
    }
}
