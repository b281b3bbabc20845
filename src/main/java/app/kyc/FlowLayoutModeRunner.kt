/*
 * An Rx action that switches the fragment's kyc_flow_layout to mode 1, and does nothing while the
 * fragment has no view.
 */
package app.kyc

import com.beltaief.flowlayout.FlowLayout
import com.beldarex.exchange.R
import io.reactivex.functions.Action

class FlowLayoutModeRunner(
        private val target: ProofOfIdentityFragment
) : Action {

    override fun run() {
        target.view
                ?.findViewById<FlowLayout>(R.id.kyc_flow_layout)
                ?.setMode(1)
    }
}
