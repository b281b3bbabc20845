/*
 * Starts TOTP setup from a JwtPayload: it opens the payload's totpUrl with an ACTION_VIEW intent
 * for an app that can handle it, then shows a TOTP TwoFactorFragment holding the payload's JWT in
 * R.id.container, tagged "GoogleAuth". If no app handles the URL, startActivity throws
 * ActivityNotFoundException, the fragment is not shown, and a short snackbar reports the
 * authenticator was not found.
 */
package account.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.common.replaceFragment
import com.beldarex.exchange.R
import com.beldarex.model.JwtPayload
import com.beldarex.model.TwoFAType
import com.google.android.material.snackbar.Snackbar
import io.reactivex.functions.Consumer

class TotpUrlConsumer(val fragment: SecuritySettingsFragment) : Consumer<Any> {

    override fun accept(response: Any) {
        val jwtPayload = response as JwtPayload
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(jwtPayload.totpUrl)))
            (fragment.context as? AppCompatActivity)?.replaceFragment(
                TwoFactorFragment.newInstance(TwoFAType.TOTP, jwtPayload.jwt),
                R.id.container,
                "GoogleAuth"
            )
        } catch (e: ActivityNotFoundException) {
            val activity = fragment.requireActivity()
            Snackbar.make(activity.findViewById<View>(R.id.container), R.string.exchange_two_factor_google_auth_not_found, Snackbar.LENGTH_SHORT).show()
        }
    }

}
