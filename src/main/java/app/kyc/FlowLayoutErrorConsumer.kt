/*
 * On any error, puts the ProofOfIdentityFragment's kyc_flow_layout into mode 3; nothing happens
 * when the fragment has no view.
 */
package app.kyc

import com.beltaief.flowlayout.FlowLayout
import com.beldarex.exchange.R
import io.reactivex.functions.Consumer

class FlowLayoutErrorConsumer(private val viewModel: ProofOfIdentityFragment):Consumer<Throwable> {
        override fun accept(it: Throwable) {
            viewModel.view
                    ?.findViewById<FlowLayout>(R.id.kyc_flow_layout)
                    ?.setMode(3)
        }
    }
