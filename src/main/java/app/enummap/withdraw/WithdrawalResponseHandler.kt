/*
 * Handles a withdrawal reply on the fragment. A TwoFARequire reply either shows a no-2FA toast or
 * opens TwoFaActivity with the reply's type and token. A Withdrawal reply either opens email
 * verification or confirms that the request was sent. Any other result does nothing.
 */
package app.enummap.withdraw

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.common.replaceFragment
import com.beldarex.exchange.R
import com.beldarex.features.authentication.TwoFaActivity
import com.beldarex.model.MessageCode
import com.beldarex.model.Response
import account.settings.EmailVerificationFragment
import io.reactivex.functions.Consumer
import org.jetbrains.anko.internals.AnkoInternals

class WithdrawalResponseHandler<T>(private val fragment: WithdrawalFragment) : Consumer<Any> {

    override fun accept(result: Any?) {
        when {
            result is Response.TwoFARequire -> {
                // Compares by reference with MessageCode.TWO_FA_REQUIRED; any other code, or a
                // null one, starts TwoFaActivity for a result with request code 19.
                if (result.messageCode === MessageCode.TWO_FA_REQUIRED) Toast.makeText(
                    fragment.requireActivity(),
                    fragment.getString(R.string.exchange_alerts_account_no_2fa),
                    Toast.LENGTH_SHORT
                ).show()
                else fragment.startActivityForResult(
                    AnkoInternals.createIntent(
                        fragment.requireActivity(), TwoFaActivity::class.java,
                        arrayOf(
                            Pair("type", result.type),
                            Pair("token", result.token)
                        )
                    ),
                    19
                )
            }

            // A null message code falls to the elvis branch and still shows the request-sent
            // toast.
            result is Response.Withdrawal -> result.messageCode?.let {
                // A pending email verification opens email verification and returns early, so the request-sent toast is
                // skipped.
                when (it) {
                    // The fragment is put into R.id.container with the tag
                    // ConfirmEmailVerification; a host that is not an AppCompatActivity skips the
                    // swap but still returns.
                    MessageCode.PENDING_EMAIL_VERIFICATION -> {
                        (fragment.requireActivity() as? AppCompatActivity)?.replaceFragment(
                            EmailVerificationFragment(), R.id.container,
                            "ConfirmEmailVerification"
                        )
                        return@accept
                    }

                    else -> Toast.makeText(
                        fragment.requireActivity(),
                        R.string.exchange_withdrawal_request_sent,
                        Toast.LENGTH_SHORT
                    ).show()
                }

            } ?: Toast.makeText(
                fragment.requireActivity(),
                R.string.exchange_withdrawal_request_sent,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
