/*
 * Rx mapping step that takes the trading pair list out of a Response's result.
 */
package app.trading

import com.beldarex.model.Response
import io.reactivex.functions.Function

object TradingPairsExtractor
    : Function<Response, List<Response.TradingPairs>> {
    override fun apply(t: Response): List<Response.TradingPairs> =
            t.result.tradingPairs
}
