/*
 * Posts the first entry of the formatted price list as the current price.
 */
package app.trade.orderbook

import io.reactivex.functions.Consumer

class TradesListConsumer(private val viewModel: OrderBookViewModel) : Consumer<List<String>> {
    override fun accept(t: List<String>) {
        // On an empty list first() throws, and Rx passes that to the subscriber's error handler.
        viewModel.currentPrice.postValue(t.first())
    }
}
