/*
 * Extracts the loanTickers list from the response's result; the list may be null.
 */
package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

public object LoanTickersMapper : Function<Response, List<Response.PrivaLin>?> {
    override fun apply(t: Response) = t.result.loanTickers
}
