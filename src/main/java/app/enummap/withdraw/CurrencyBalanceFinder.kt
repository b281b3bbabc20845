/*
 * Returns the first balance in the list whose currency equals the one given to the constructor, or
 * null if none matches.
 */
package app.enummap.withdraw

import com.beldarex.model.Response
import io.reactivex.functions.Function

class CurrencyBalanceFinder(private val currency: String) : Function<Any, Any?> {

    override fun apply(result: Any) = (result as List<*>).find {
        (it as Response.Balances).currency == currency
    }
}
