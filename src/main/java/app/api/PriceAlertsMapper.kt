/*
 * Extracts the list of price alerts from a response's result payload.
 */
package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

object PriceAlertsMapper : Function<Response, List<Response.PriceAlert>> {
    override fun apply(t: Response): List<Response.PriceAlert> {
        return t.result.priceAlerts
    }
}
