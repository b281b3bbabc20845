/*
 * Rx mapping step that pulls the currency list out of a Response's result.
 */
package app.trading

import com.beldarex.model.Response
import io.reactivex.functions.Function

object CurrenciesExtractor : Function<Response, List<Response.Currencies>> {
    override fun apply(t: Response): List<Response.Currencies> =
            t.result.currencies
}
