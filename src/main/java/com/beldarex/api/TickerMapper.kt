/*
 * Unwraps a response to the single ticker inside its result, for use as an RxJava map step.
 */
package com.beldarex.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

internal object TickerMapper : Function<Response, Response.Ticker> {

    override fun apply(it: Response): Response.Ticker {
        return extractTicker(it)
    }

    private fun extractTicker(it: Response): Response.Ticker {
        return it.result.ticker
    }
}
