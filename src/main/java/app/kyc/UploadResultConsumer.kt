/*
 * After an upload, stores the result's cacheKey in the fragment's pendingErrors under the image
 * view's id, then posts MessageEvent(1) carrying that same view id.
 */
package app.kyc

import app.main.EventBus
import app.main.MessageEvent
import com.beldarex.model.Upload
import io.reactivex.functions.Consumer

class UploadResultConsumer(
        private val holder: ImageSubmitter
) : Consumer<Any> {
    override fun accept(t: Any) = with(t as Upload.Result) {
        holder.fragment
                .pendingErrors
                .put(holder.views.second.id, cacheKey)
        EventBus.postEvent(MessageEvent(
                1,
                viewId = holder.views.second.id
        ))
    }
}
