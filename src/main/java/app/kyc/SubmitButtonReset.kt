/*
 * Restores the KYC submit button once the tier-two submit call terminates: it is enabled again,
 * its compound drawables are cleared and its label goes back to the submit string.
 */
package app.kyc

import android.widget.Button
import com.beldarex.exchange.R
import io.reactivex.functions.Action
import org.jetbrains.anko.textResource

class SubmitButtonReset( val owner: KycSubmitChain< *, * > ): Action {

    override fun run() {

        // Each step looks the button up again through the fragment's view, and requireView throws
        // if that view is gone when the call ends.
        owner
            .host
            .fragment
            .requireView()
            .findViewById< Button >(
                R.id.kyc_submit )
            .apply {
                isEnabled = true
            }

        owner
            .host
            .fragment
            .requireView()
            .findViewById< Button >(
                R.id.kyc_submit )
            .apply {
                setCompoundDrawables( null, null, null, null )
            }

        owner
            .host
            .fragment
            .requireView()
            .findViewById< Button >(
                R.id.kyc_submit )
            .apply {
                textResource = R.string.exchange_kyc_submit
            }
    }
}
