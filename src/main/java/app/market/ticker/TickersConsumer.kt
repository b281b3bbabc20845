/*
 * Applies each ticker in a received list to the presenter in list order, always passing true.
 */
package app.market.ticker

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

internal class TickersConsumer(val presenter:TickerPresenter) : Consumer<Any?> {
    override fun accept(any: Any?) {
        val tickers: List<Response.Ticker> = any as List<Response.Ticker>
        for (ticker in tickers) {
            presenter.applyTickerTo(ticker, true)
        }
    }
}
