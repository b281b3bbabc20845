package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

/**
 * Maps a Response to its auto offerings.
 */
internal fun AutoOfferingsMapper() = Function { response: Response ->
    return@Function response.result.autoOfferings
}
