/*
 * Returns the tickers list from the response's result, which may be null.
 */
package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

public object TickersMapper : Function<Response, List<Response.Ticker>?>{

   override fun apply(t: Response) = t.result.tickers
}
