/*
 * Unwraps the result payload of an open-orders response for TradingService.getOpenOrders.
 */
package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

object OpenOrdersMapper : Function<Response, Response.Result> {
    override fun apply(t: Response): Response.Result {
        return t.result
    }
}
