/*
 * Error handler for order book streams that prints each throwable's stack trace.
 */
package app.trade.orderbook

import io.reactivex.functions.Consumer

object OrderBookErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
