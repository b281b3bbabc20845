/*
 * Maps each Response to the mayExecuteImmediately flag held in its result.
 */
package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

object ExecuteImmediatelyMapper : Function<Response, Boolean> {

    @Throws(Exception::class)
    override fun apply(response: Response): Boolean = response.result.mayExecuteImmediately
}
