/*
 * Unwraps a response to the trades list inside its result, for use as an RxJava map step.
 */
package com.beldarex.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

internal object TradesMapper : Function<Response, List<Response.Trades>> {

    override fun apply(it: Response): List<Response.Trades> {
        return extractTrades(it)
    }

    private fun extractTrades(it: Response): List<Response.Trades> {
        return it.result.trades
    }
}
