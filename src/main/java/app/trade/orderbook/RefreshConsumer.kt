/*
 * Rx consumer that asks the view model to publish the book for each Unit it receives.
 */
package app.trade.orderbook

import io.reactivex.functions.Consumer

class RefreshConsumer(private val viewModel: OrderBookViewModel) : Consumer<Unit> {
    override fun accept(t: Unit) {
        viewModel.triggerBookPublish()
    }
}
