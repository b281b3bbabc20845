package app.trading

import com.beldarex.model.TickerResponse
import io.reactivex.functions.Consumer

class TickerUpdateConsumer(
        private val viewModel: TradingViewModel
) : Consumer<TickerResponse> {
    /**
     * A channel id without a dot throws IndexOutOfBoundsException on the split.
     */
    override fun accept(t: TickerResponse) {
        // The trading pair id is the second dot-separated part of the channel id
        val tradingId = t.channelId.split(".")[1]

        // When both are present, the snapshot is applied before the update.
        t.snapshot?.apply {
            tradingPairId = tradingId
            viewModel.updateTicker(this)
        }
        t.update?.apply {
            tradingPairId = tradingId
            viewModel.updateTicker(this)
        }
    }
}
