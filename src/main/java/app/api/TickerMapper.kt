/*
 * Returns the single ticker from the response's result, which may be null.
 */
package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

public object TickerMapper : Function<Response, Response.Ticker?> {

    override fun apply(t: Response) = t.result.ticker
}
