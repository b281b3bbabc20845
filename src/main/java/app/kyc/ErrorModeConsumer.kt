/*
 * Rx consumer that switches the phone verification fragment's kyc_flow_layout to mode 3 on any
 * emission, ignoring the value and skipping when the layout is absent.
 */
package app.kyc

import com.beltaief.flowlayout.FlowLayout
import com.beldarex.exchange.R
import io.reactivex.functions.Consumer

class ErrorModeConsumer<T>(view: PhoneVerificationFragment) : Consumer<T> {
    val view: PhoneVerificationFragment
    override fun accept(t: T?) {
        (view.findCachedViewById(R.id.kyc_flow_layout) as FlowLayout?)?.setMode(3)
    }

    init {
        this.view = view
    }
}
