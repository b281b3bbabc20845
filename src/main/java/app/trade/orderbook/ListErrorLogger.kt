/*
 * Error handler for the pair price list stream that prints the stack trace.
 */
package app.trade.orderbook

import io.reactivex.functions.Consumer

object ListErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        t!!.printStackTrace()
    }
}
