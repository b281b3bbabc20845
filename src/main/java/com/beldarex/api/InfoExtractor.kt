/*
 * Unwraps a result to its info; ResultInfoMapper uses it at the end of the 2FA path.
 */
package com.beldarex.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

internal object InfoExtractor : Function<Response.Result, Response.Info> {

    override fun apply(it: Response.Result): Response.Info {
        return extractInfo(it)
    }

    private fun extractInfo(it: Response.Result): Response.Info {
        return it.info
    }
}
