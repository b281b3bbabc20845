/*
 * For any result, calls MarketDataCache.updateFavorites with false, then fires the view model's
 * resultEvents.
 */
package app.exchange

import app.main.MarketDataCache
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class ResultConsumer(private val viewModel: MarketViewModel) : Consumer<Response.Result> {
    override fun accept(t: Response.Result) {
        MarketDataCache.updateFavorites(false)
        viewModel.resultEvents.notifyEmpty()
    }
}
