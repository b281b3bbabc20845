package app.trading

import com.beldarex.model.Response
import io.reactivex.functions.Function

object TradingPairsExtractor
    : Function<Response, Any> {
    // Returned as Any, so the caller must cast to the pairs list.
    override fun apply(t: Response): Any =
            t.result.tradingPairs
}
