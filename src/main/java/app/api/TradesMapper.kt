/*
 * Returns the trades list from the response's result, which may be null.
 */
package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

public object TradesMapper : Function<Response, List<Response.Trades>?> {

    override fun apply(t: Response) = t.result.trades
}
