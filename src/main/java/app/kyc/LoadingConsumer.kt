/*
 * Rx consumer that puts the FATCA fragment's kyc_flow_layout into mode 0 on any emission, ignoring
 * the value and skipping when the layout is absent.
 */
package app.kyc

import com.beltaief.flowlayout.FlowLayout
import com.beldarex.exchange.R
import io.reactivex.functions.Consumer

class LoadingConsumer<T>(f: KycFatcaFragment) : Consumer<T> {
    val fragment: KycFatcaFragment
    override fun accept(t: T?) {
        (fragment.findCachedViewById(R.id.kyc_flow_layout) as FlowLayout?)?.setMode(0)
    }

    init {
        this.fragment = f
    }
}
