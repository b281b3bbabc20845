package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

/**
 * Keeps only result.fundingBook and drops the rest of the response.
 */
object FundingBookMapper : Function<Response<BookData>, FundingBookData> {
    override fun apply(t: Response<BookData>): FundingBookData? {
        return t.result.fundingBook
    }
}
