/*
 * Declares the call that selects a trading pair, where refresh defaults to true and source
 * defaults to null.
 */
package app.market.ticker

import com.beldarex.AppEventsConstants
import com.beldarex.model.TradingPair

interface Presenter {

    fun setTradingPair(
        tradingPair: TradingPair,
        refresh: Boolean? = true,
        source: AppEventsConstants.Source? = null
    )
}
