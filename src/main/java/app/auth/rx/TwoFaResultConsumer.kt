/*
 * Rx consumer that forwards each emitted Response.Result to the TwoFaActivity's
 * handleAuthResponse, leaving all handling to that activity.
 */
package app.auth.rx

import com.beldarex.features.authentication.TwoFaActivity
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

internal class TwoFaResultConsumer(
        private val activity: TwoFaActivity
) : Consumer<Response.Result> {

    override fun accept(t: Response.Result) {
        activity.handleAuthResponse(t)
    }
}
