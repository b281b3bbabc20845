/*
 * Routes each book response to the view model: the snapshot's asks and bids go to
 * applyBookSnapshot, the update's go to applyBookUpdate, and a null part is skipped.
 */
package app.trade.orderbook

import com.beldarex.model.BookResponse
import io.reactivex.functions.Consumer

class BookResponseConsumer(val viewModel: OrderBookViewModel) : Consumer<BookResponse> {

    override fun accept(t: BookResponse) {
        t.snapshot?.let {
            viewModel.applyBookSnapshot(it.asks, it.bids)
        }

        // Checked after the snapshot, so when one response carries both, the snapshot is applied
        // first.
        t.update?.let {
            viewModel.applyBookUpdate(it.asks, it.bids)
        }
    }
}
