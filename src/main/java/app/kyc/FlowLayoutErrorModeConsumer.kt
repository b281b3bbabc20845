/*
 * On any error, puts the KycLevelFragment's kyc_flow_layout into mode 3; nothing happens when the
 * fragment has no view.
 */
package app.kyc

import com.beltaief.flowlayout.FlowLayout
import com.beldarex.exchange.R
import io.reactivex.functions.Consumer

class FlowLayoutErrorModeConsumer(private val fragmentRef:KycLevelFragment):Consumer<Throwable> {
        override fun accept(e: Throwable) {
            fragmentRef.view
                    ?.findViewById<FlowLayout>(R.id.kyc_flow_layout)
                    ?.setMode(3)
        }
    }
