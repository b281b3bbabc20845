package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

object PriceAlertsMapper : Function<Response, Any?> {
    override fun apply(t: Response): Any? {
        // Returns only the price alerts from the response result.
        return t.result.priceAlerts
    }
}
