package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

/**
 * Keeps only result.privaLin and drops the rest of the response.
 */
object PrivaLinMapper : Function<Response, Response.PrivaLin?> {
    override fun apply(t: Response): Response.PrivaLin? {
        return t.result.privaLin
    }
}
