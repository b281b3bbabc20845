/*
 * Handles a 2FA requirement by casting the item to Response.TwoFARequire. Only for the SMS type
 * does it start TwoFaActivity for a result, with the type and token as intent extras.
 */
package app.kyc

import com.beldarex.features.authentication.TwoFaActivity
import com.beldarex.model.Response
import com.beldarex.model.TwoFAType
import io.reactivex.functions.Consumer
import kotlin.Pair
import org.jetbrains.anko.internals.AnkoInternals

class TwoFaRequiredConsumer(private val fragment: PhoneVerificationFragment) : Consumer<Any?> {
    override fun accept(t: Any?) = with(t as Response.TwoFARequire) {
        if (type == TwoFAType.SMS) {
            val pairs = arrayOf<Pair<String, Any?>>("type" to type, "token" to token)
            // Started from the fragment, so the result comes back to the fragment's
            // onActivityResult.
            fragment.startActivityForResult(
                    AnkoInternals.createIntent(fragment.requireActivity(), TwoFaActivity::class.java, pairs),
                    REQUEST_CODE_2FA)
        }
    }

    companion object {
        /**
         * The fragment's onActivityResult receives the 2FA result under this request code.
         */
        const val REQUEST_CODE_2FA = 6
    }
}
