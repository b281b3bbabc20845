/*
 * Rx consumer that shows the KYC success toast on the FATCA fragment's activity for any emission;
 * requireActivity throws if the fragment is detached.
 */
package app.kyc

import app.common.showToast
import com.beldarex.exchange.R
import io.reactivex.functions.Consumer

class SubmitSuccessConsumer2<T>(f: KycFatcaFragment) : Consumer<T> {
    val fragment: KycFatcaFragment
    override fun accept(t: T?) {
        fragment.requireActivity().showToast(R.string.exchange_kyc_success, 0)
    }

    init {
        this.fragment = f
    }
}
