/*
 * Routes each trade response to the view model: a non-null snapshot goes to applyTradeSnapshot,
 * then a non-null update goes to applyTradeUpdate.
 */
package app.trade.orderbook

import com.beldarex.model.TradeResponse
import io.reactivex.functions.Consumer

class TradeResponseConsumer(private val viewModel: OrderBookViewModel) : Consumer<TradeResponse> {

    override fun accept(t: TradeResponse) {
        t.snapshot?.let {
            viewModel.applyTradeSnapshot(it)
        }

        // Checked after the snapshot, so when one response carries both, they apply in that order.
        t.update?.let {
            viewModel.applyTradeUpdate(it)
        }
    }
}
