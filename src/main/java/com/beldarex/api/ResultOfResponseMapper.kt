/*
 * Returns a response's result object as an RxJava function and behaves the same as
 * ResponseResultMapper.
 */
package com.beldarex.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

internal object ResultOfResponseMapper : Function<Response, Response.Result> {
    override fun apply(it: Response): Response.Result {
        return extractResult(it)
    }

    private fun extractResult(it: Response): Response.Result {
        return it.result
    }
}
