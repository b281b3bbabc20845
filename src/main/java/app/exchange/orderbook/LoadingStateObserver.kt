package app.exchange.orderbook

import androidx.lifecycle.Observer

internal class LoadingStateObserver<T>(private val fragment: OrderBookFragment2) : Observer<T> {

    /**
     * Null is ignored. The trade list (which may be null) and the flag pass through unchanged.
     */
    override fun onChanged(o: T) {
        (o as kotlin.Pair<List<*>?, Boolean>?)?.let { pair ->
            fragment.tradePageView2.updateTrades(pair.first, pair.second)
            fragment.tradePageView2.reset()
        }
    }


}
