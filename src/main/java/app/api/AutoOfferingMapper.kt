/*
 * Extracts the auto-offering entry from a response's result, as an Rx mapping function.
 */
package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

object AutoOfferingMapper : Function<Response, Response.AutoOffering?> {
    override fun apply(response: Response) = response.result.autoOffering
}
