/*
 * Unwraps a response to its result object so it can serve as a map step in a reactive chain.
 */
package com.beldarex.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

internal object ResponseResultMapper : Function<Response, Response.Result> {

    override fun apply(it: Response): Response.Result {
        return extractResult(it)
    }

    private fun extractResult(it: Response): Response.Result {
        return it.result
    }
}
