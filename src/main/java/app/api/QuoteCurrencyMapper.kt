/*
 * Maps the response's quoteCurrencies to their currency strings and keeps their order; an empty
 * list gives an empty list.
 */
package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

public object QuoteCurrencyMapper : Function<Response, List<String>?> {

    override fun apply(t: Response):List<String>{
        val currencies = t.result.quoteCurrencies
        return currencies.map { it.currency }
    }
}
