/*
 * On any item, refreshes the cached favorites and then fires an empty one-shot event on the view
 * model's relay.
 */
package app.trade.view

import app.main.MarketDataCache
import io.reactivex.functions.Consumer

class ResultRefreshConsumer<T>(private val viewModel: TradeViewModel) : Consumer<T> {

    override fun accept(item: T) {
        MarketDataCache.updateFavorites(skipFavorites = false)

        viewModel.eventRelay.notifyEmpty()
    }
}
