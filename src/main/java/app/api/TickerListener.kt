/*
 * Listener with separate callbacks for a ticker snapshot and for a ticker update.
 */
package app.api

import com.beldarex.model.Response

abstract class TickerListener : DataListener<Response.Ticker, Response.Ticker> {
    abstract fun onTickerSnapshot(ticker: Response.Ticker)
    abstract fun onTickerUpdate(ticker: Response.Ticker)
}
