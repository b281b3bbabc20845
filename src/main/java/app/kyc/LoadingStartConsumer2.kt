/*
 * Rx consumer that puts the phone verification fragment's kyc_flow_layout into mode 0 on any
 * emission, ignoring the value and skipping when the layout is absent.
 */
package app.kyc

import com.beltaief.flowlayout.FlowLayout
import com.beldarex.exchange.R
import io.reactivex.functions.Consumer

class LoadingStartConsumer2<T>(view: PhoneVerificationFragment) : Consumer<T> {
    val view: PhoneVerificationFragment
    override fun accept(t: T?) {
        (view.findCachedViewById(R.id.kyc_flow_layout) as FlowLayout?)?.setMode(0)
    }

    init {
        this.view = view
    }
}
