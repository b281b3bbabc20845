/*
 * Starts loading a trading pair: it resets the paging flags, fetches the pair's price list on the
 * io scheduler, stores it through PriceFormatter, posts its first entry as the current price, then
 * starts the order book page and trade loads.
 */
package app.trade.orderbook

import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import com.beldarex.model.TradingPair

class LoadPairRunnable(private val viewModel: OrderBookViewModel, private val pair: TradingPair) : Runnable {

    override fun run() {
        // postValue lets these flags be set from any thread; PriceFormatter clears canGoNext later
        // if fewer than two prices arrive.
        viewModel.canGoNext.postValue(true)
        viewModel.canGoPrevious.postValue(false)
        viewModel.marketRepository.getOrderBookPairs(pair.tradingPairId)
                .subscribeOn(Schedulers.io())
                .map(PriceFormatter(viewModel))
                .subscribe(TradesListConsumer(viewModel), ListErrorLogger)
                .addTo(viewModel.disposables)
        // These loads start as soon as the price subscription is set up, without waiting for it to
        // deliver.
        viewModel.loadOrderBookPage(pair)
        viewModel.loadTrades(pair)
    }
}
