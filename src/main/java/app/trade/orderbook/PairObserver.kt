/*
 * When the selected pair changes, cancels any pending update runnable on the fragment's handler,
 * then passes the pair to the view model's setTradingPair.
 */
package app.trade.orderbook

import androidx.lifecycle.Observer
import com.beldarex.features.trade.book.OrderBookFragment
import com.beldarex.model.TradingPair

class PairObserver(private val fragment: OrderBookFragment) : Observer<TradingPair> {

    override fun onChanged(pair: TradingPair) {
        // Cancelled first so that a run scheduled before the switch does not fire afterward.
        fragment.handler.removeCallbacks(fragment.updateRunnable)
        with(fragment.orderBookViewModel) {
            setTradingPair(pair)
        }
    }
}
