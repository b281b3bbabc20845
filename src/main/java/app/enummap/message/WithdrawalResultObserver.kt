/*
 * Handles successful responses of a withdrawal-address request for the owning fragment. A
 * two-factor response either reports that the account lacks two-factor auth or launches the
 * verification screen. A deposit-address response leads to email verification or an added toast,
 * and then the fragment is popped. Other response types are ignored.
 */
package app.enummap.message

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.common.replaceFragment
import account.settings.EmailVerificationFragment
import com.beldarex.exchange.R
import com.beldarex.features.authentication.TwoFaActivity
import com.beldarex.model.MessageCode
import com.beldarex.model.Response
import com.beldarex.model.TwoFAType
import com.google.android.material.snackbar.Snackbar
import io.reactivex.functions.Consumer
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.toast

class WithdrawalResultObserver<T>(val owner: WithdrawAddressFragment) : Consumer<Any> {
    override fun accept(t: Any) {
        when (t) {
            is Response.TwoFARequire -> {
                when {
                    // The message code is checked before the type, so TWO_FA_REQUIRED shows the
                    // toast even when a two-factor type is present.
                    t.messageCode == MessageCode.TWO_FA_REQUIRED ->
                        owner.requireActivity().toast(R.string.exchange_alerts_account_no_2fa).show()
                    t.type != TwoFAType.NONE -> {
                        // Type and token travel as intent extras, and the result comes back to the
                        // fragment under request code 5.
                        owner.startActivityForResult(AnkoInternals.createIntent(
                                owner.requireActivity(),
                                TwoFaActivity::class.java,
                                arrayOf<Pair<String, Any?>>(
                                        "type" to t.type,
                                        "token" to t.token
                                )
                        ), 5)
                        Snackbar.make(
                                owner.requireActivity().findViewById<View>(R.id.container),
                                owner.requireActivity().getString(R.string.exchange_withdrawal_address_added),
                                Snackbar.LENGTH_SHORT
                        ).show()
                    }
                    else -> {
                        owner.requireActivity().toast(R.string.exchange_alerts_account_no_2fa).show()
                    }
                }
            }
            is Response.DepositAddress -> {
                when (t.messageCode) {
                    // The email screen is shown only when the activity is an AppCompatActivity;
                    // otherwise this branch does nothing.
                    MessageCode.ADDRESS_UNVERIFIED ->
                        (owner.requireActivity() as? AppCompatActivity)
                                ?.replaceFragment(EmailVerificationFragment(), R.id.container, "ConfirmEmailVerification")
                    MessageCode.ADDRESS_CREATED ->
                        owner.requireActivity().toast(R.string.exchange_withdrawal_address_added).show()
                }
                // Runs for every deposit-address response, whatever its message code.
                owner.fragmentManager?.popBackStack()
            }
        }
    }
}
