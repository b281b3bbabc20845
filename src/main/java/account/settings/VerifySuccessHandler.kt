/*
 * When the enable request succeeds, pops the back stack and places a TwoFactorFragment for SMS
 * with the returned JWT into the container, tagged Verify2FA. Nothing is shown unless the context
 * is an AppCompatActivity.
 */
package account.settings

import androidx.appcompat.app.AppCompatActivity
import app.common.replaceFragment
import com.beldarex.exchange.R
import com.beldarex.model.JwtPayload
import com.beldarex.model.TwoFAType
import io.reactivex.functions.Consumer

class VerifySuccessHandler(private val fragment: TwoFactorSmsFragment) : Consumer<JwtPayload> {
    override fun accept(response: JwtPayload) {
        fragment.fragmentManager?.popBackStack()
        (fragment.context as? AppCompatActivity)?.replaceFragment(
            TwoFactorFragment.newInstance(
                TwoFAType.SMS,
                response.jwt
            ),
            R.id.container, "Verify2FA"
        )
    }
}
