/*
 * Takes a Disposable, so it fits doOnSubscribe: on subscription it puts the KycLevelFragment's
 * kyc_flow_layout into mode 0, and does nothing without a view.
 */
package app.kyc

import com.beltaief.flowlayout.FlowLayout
import com.beldarex.exchange.R
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class FlowLayoutResetConsumer(private val fragmentRef:KycLevelFragment):Consumer<Disposable> {
        override fun accept(it: Disposable){
            fragmentRef.view
                    ?.findViewById<FlowLayout>(R.id.kyc_flow_layout)
                    ?.setMode(0)
        }
    }
