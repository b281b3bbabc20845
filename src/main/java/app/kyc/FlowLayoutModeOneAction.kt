/*
 * When run, sets the KycLevelFragment's kyc_flow_layout to mode 1, and is skipped when the
 * fragment has no view.
 */
package app.kyc

import com.beltaief.flowlayout.FlowLayout
import com.beldarex.exchange.R
import io.reactivex.functions.Action

class FlowLayoutModeOneAction(private val fragmentRef:KycLevelFragment):Action {
        override fun run() {
            fragmentRef.view
                    ?.findViewById<FlowLayout>(R.id.kyc_flow_layout)
                    ?.setMode(1)
        }
    }
