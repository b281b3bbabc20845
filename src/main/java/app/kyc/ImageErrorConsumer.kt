/*
 * On any error emission, puts the placeholder, which may be null, into the second view of the
 * holder's pair.
 */
package app.kyc

import android.graphics.drawable.Drawable
import io.reactivex.functions.Consumer

class ImageErrorConsumer(
        private val holder: ImageSubmitter,
        private val placeholder: Drawable?
) : Consumer<Any> {
    override fun accept(t: Any) {
        holder.views.second.setImageDrawable(placeholder)
    }
}
