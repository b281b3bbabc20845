/*
 * RxJava consumer for Response values that discards every response it receives.
 */
package app.trade.editorder

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

object NoOpResponseConsumer : Consumer<Response> {
    override fun accept(t: Response) {
        // the response is ignored
    }

}
