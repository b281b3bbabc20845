/*
 * Maps a Response to its result.fundingBook, which may be null, and drops the rest.
 */
package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

object FundingBookMapper : Function<Response, Response.FundingBook?> {
    override fun apply(t: Response): Response.FundingBook? {
        return t.result.fundingBook
    }
}
