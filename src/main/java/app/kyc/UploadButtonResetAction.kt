package app.kyc

import android.widget.Button
import com.beldarex.exchange.R
import d.s.b.b.d_2
import io.reactivex.functions.Action
import q.a.a.r_2

class UploadButtonResetAction(
        private val holder: ImageSubmitter
) : Action {
    override fun run() {
        val view = holder.views.view
        d_2.c(view).accept(true)
        // Only Buttons get their drawables cleared and their upload label restored.
        if (view is Button) {
            view.setCompoundDrawables(null, null, null, null)
            r_2.b(view, R.string.exchange_kyc_upload)
        }
    }
}
