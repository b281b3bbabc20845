/*
 * Converts trade responses into TradesObject values, applies them as the trade snapshot, then
 * starts trade updates.
 */
package app.trade.orderbook

import io.reactivex.functions.Consumer
import com.beldarex.model.Response
import com.beldarex.model.TradesObject

class TradesConsumer(private val viewModel: OrderBookViewModel) : Consumer<List<Response.Trades>> {
    override fun accept(t: List<Response.Trades>) {
        viewModel.applyTradeSnapshot(t.map {
            TradesObject(it.id, it.timestamp, it.price, it.size, it.makerSide)
        })
        // Called after the snapshot so that the updates build on the initial list.
        viewModel.triggerTradeUpdates()
    }
}
