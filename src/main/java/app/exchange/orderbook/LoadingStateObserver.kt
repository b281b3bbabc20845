package app.exchange.orderbook

import androidx.lifecycle.Observer
import app.trading.sides.Trade

internal class LoadingStateObserver<T>(private val fragment: OrderBookFragment2) : Observer<T> {

    /**
     * Null is ignored. The trade list and the flag pass through unchanged.
     */
    override fun onChanged(o: T) {
        (o as kotlin.Pair<MutableList<Trade>, Boolean>?)?.let { pair ->
            fragment.tradePageView.updateTrades(pair.first, pair.second)
            fragment.tradePageView.reset()
        }
    }


}
