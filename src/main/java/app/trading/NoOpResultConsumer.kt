/*
 * Shared Rx consumer for subscriptions whose Response.Result needs no handling.
 */
package app.trading

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

// Ignores the result
object NoOpResultConsumer : Consumer<Response.Result> {
    override fun accept(t: Response.Result) {
    }
}
