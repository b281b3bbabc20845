package app.trading

import com.beldarex.model.Response
import io.reactivex.functions.Function

object CurrenciesExtractor : Function<Response, Any> {
    /**
     * Returned as Any, so the caller must cast to the currency list.
     */
    override fun apply(t: Response): Any =
            t.result.currencies
}
