/*
 * Logs a trade stream error and resets the trades page.
 */
package app.exchange.orderbook

import io.reactivex.functions.Consumer

class TradesErrorHandler(val fragment: OrderBookFragment2) : Consumer<Throwable> {
    override fun accept(error: Throwable) { error.printStackTrace(); fragment.tradePageView.reset() }
}
