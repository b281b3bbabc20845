/*
 * Rx action, run without a value, that sets the phone verification fragment's kyc_flow_layout to
 * mode 1 when that layout is found.
 */
package app.kyc

import com.beltaief.flowlayout.FlowLayout
import com.beldarex.exchange.R
import io.reactivex.functions.Action

class ShowFlowAction(view: PhoneVerificationFragment) : Action {
    val view: PhoneVerificationFragment
    override fun run() {
        (view.findCachedViewById(R.id.kyc_flow_layout) as FlowLayout?)?.setMode(1)
    }

    init {
        this.view = view
    }
}
