/*
 * When run, puts the host's button back to its idle form: enabled, with no compound drawables and
 * with the save label.
 */
package app.kyc

import com.beldarex.exchange.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Action
import org.jetbrains.anko.textResource

class KycSaveAction(private val host: KycSubmitFunction) : Action {

    override fun run() {
        RxView.enabled(host.button).accept(true)
        host.button.setCompoundDrawables(null, null, null, null)
        host.button.textResource = R.string.exchange_kyc_save
    }
}
