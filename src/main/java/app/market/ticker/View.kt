/*
 * Calls a ticker screen accepts: showing and hiding loading, ticker data or its change, the
 * selected pair, an error, and a price.
 */
package app.market.ticker

import com.beldarex.model.Response
import com.beldarex.model.TradingPair

interface View {

    fun showLoading()

    fun showTicker(ticker: Response.Ticker)

    fun showTickerChange(ticker: Response.Ticker, animate: Boolean)

    fun showPair(tradingPair: TradingPair)

    fun showError(error: String)

    fun hideLoading()

    fun setPrice(price: String)
}
