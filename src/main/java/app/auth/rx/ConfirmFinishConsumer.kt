/*
 * Closes the confirm screen on any emission.
 */
package app.auth.rx

import com.beldarex.features.authentication.ConfirmActivity
import io.reactivex.functions.Consumer

internal class ConfirmFinishConsumer(private val activity: ConfirmActivity) : Consumer<Any> {
    override fun accept(o: Any) {
        // The emitted value is ignored; every emission finishes the activity.
        activity.finish()
    }
}
