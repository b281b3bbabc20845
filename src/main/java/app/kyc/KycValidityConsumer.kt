/*
 * For each Boolean it receives, enables or disables the ProofOfIdentityFragment's kyc_save button
 * through RxView.enabled; requireView throws if the fragment has no view.
 */
package app.kyc

import android.widget.Button
import com.beldarex.exchange.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer

class KycValidityConsumer(private val viewModel: ProofOfIdentityFragment):Consumer<Boolean> {
        @Throws(Exception::class)
        override fun accept(it: Boolean) {
            RxView.enabled(viewModel.requireView().findViewById<Button>(R.id.kyc_save)).accept(it)
        }
    }
