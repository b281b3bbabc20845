package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

/**
 * Keeps only result.privaLin and drops the rest of the response.
 */
object PrivaLinMapper : Function<Response<BookData>, PrivaLinData?> {
    override fun apply(t: Response<BookData>): PrivaLinData? {
        return t.result.privaLin
    }
}
