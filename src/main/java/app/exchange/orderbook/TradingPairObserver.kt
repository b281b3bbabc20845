/*
 * On each non-null trading pair, passes it to both page views, then resubscribes the view model's
 * and the fragment's book and trade feeds.
 */
package app.exchange.orderbook

import androidx.lifecycle.Observer
import com.beldarex.model.TradingPair
import io.reactivex.disposables.CompositeDisposable

internal class TradingPairObserver<T>(private val fragment: OrderBookFragment2) : Observer<T> {

    override fun onChanged(o: T) {
        (o as TradingPair?)?.let { tradingPair ->
            fragment.disposables.dispose()
            // A disposed CompositeDisposable disposes anything added to it later, so the old
            // subscriptions stop and the new ones need a fresh container.
            fragment.disposables = CompositeDisposable()

            fragment.bookPageView.setTradingPair(tradingPair)
            fragment.tradePageView.setTradingPair(tradingPair)

            fragment.viewModel.subscribeBook()
            fragment.viewModel.subscribeTrades()

            fragment.subscribeOrderBook(tradingPair)
            fragment.subscribeTrades(tradingPair)

        }
    }


}
