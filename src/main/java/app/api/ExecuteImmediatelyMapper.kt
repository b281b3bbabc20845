package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

object ExecuteImmediatelyMapper : Function<Response, Any?> {

    /**
     * A null here errors the stream, since RxJava 2 rejects null map results.
     */
    @Throws(Exception::class)
    override fun apply(response: Response): Any? = response.result.mayExecuteImmediately
}
