/*
 * Returns the upload trigger, the first view of the holder's pair, to its idle state: it is
 * re-enabled and, when it is a Button, loses its drawables and shows the upload text again.
 */
package app.kyc

import android.widget.Button
import com.beldarex.exchange.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Action
import org.jetbrains.anko.textResource

class UploadButtonResetAction(
        private val holder: ImageSubmitter
) : Action {
    override fun run() {
        val view = holder.views.first
        RxView.enabled(view).accept(true)
        if (view is Button) {
            view.setCompoundDrawables(null, null, null, null)
            view.textResource = R.string.exchange_kyc_upload
        }
    }
}
