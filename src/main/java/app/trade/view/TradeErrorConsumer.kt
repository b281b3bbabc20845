/*
 * Open-orders request error handler: casts the item to Throwable and prints its stack trace.
 */
package app.trade.view

import io.reactivex.functions.Consumer

object TradeErrorConsumer : Consumer<Any?> {

    override fun accept(item: Any?) {
        val throwable = item as Throwable
        throwable.printStackTrace()
    }
}
