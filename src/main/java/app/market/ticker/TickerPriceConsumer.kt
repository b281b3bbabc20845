/*
 * Applies a received ticker to the presenter, then shows the last price of the pair's quote
 * currency, such as ETH for "COB-ETH", or "0" if none is known.
 */
package app.market.ticker

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

internal class TickerPriceConsumer(val presenter:TickerPresenter): Consumer<Any?> {
    override fun accept(any: Any?) {
        val ticker = any as Response.Ticker
        presenter.applyTickerTo(ticker,true)
        val code = ticker.tradingPairId.split("-")[1]
        presenter.view.setPrice(
            presenter.lastPrices[code] ?: "0"
        )
    }
}
