package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

/**
 * Maps a Response to its fundings.
 */
internal fun FundingsMapper() = Function { response: Response ->
    return@Function response.result.fundings
}
