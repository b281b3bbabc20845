/*
 * Reacts to a new list of trading pairs. It replaces the ticker socket subscription with one
 * covering every pair id, posts true to loading and selects ETH. Guests then get their last saved
 * pair, and signed-in users get their preferences loaded.
 */
package app.trading

import app.CurrencyStore
import app.api.SocketFeeds
import com.beldarex.model.Response
import com.beldarex.model.TradingPair
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class TradingPairsConsumer(
        private val viewModel: TradingViewModel
) : Consumer<List<Response.TradingPairs>> {
    override fun accept(ids: List<Response.TradingPairs>) {
        val pairs = ids.map { it.id }.toSet()
        // Disposing first keeps a single ticker feed alive. Without it, each new list would add
        // another socket subscription.
        viewModel.disposable?.dispose()
        viewModel.disposable = SocketFeeds.watchTickers(pairs)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(TickerUpdateConsumer(viewModel), StackTraceLoggerD)

        viewModel.loading.postValue(true)
        viewModel.selectCurrency("ETH")

        if (viewModel.session.userInfo == null) {
            CurrencyStore.updateFavorites(false)
            // Falls back to COB-ETH when no "BASE-QUOTE" pair was saved
            viewModel.selectTradingPair(
                viewModel.session.lastTradingPair.takeIf { it.contains("-") }?.let {
                    // "ABC-ETH" splits into ABC and ETH, and any parts after a second dash are
                    // ignored.
                    val parts = it.split("-")
                    TradingPair(parts[0], parts[1])
                } ?: TradingPair("COB", "ETH"),
                false
            )
        } else {
            // For signed-in users, the pair and favorites come from preferences instead.
            viewModel.loadUserPreferences()
        }
    }
}
