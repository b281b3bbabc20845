/*
 * Unwraps a response to the ticker list inside its result, for use as an RxJava map step.
 */
package com.beldarex.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

internal object TickersMapper : Function<Response, List<Response.Ticker>> {

    override fun apply(it: Response): List<Response.Ticker> {
        return extractTickers(it)
    }

    private fun extractTickers(it: Response): List<Response.Ticker> {
        return it.result.tickers
    }
}
