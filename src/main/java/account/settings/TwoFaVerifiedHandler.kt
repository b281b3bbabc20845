/*
 * Casts each value to MessageCode and pops the host's back stack for any code. Only
 * TWO_FA_VERIFIED then shows the success fragment, tagged "ConfirmTwoFa", and only when the host's
 * context is an AppCompatActivity.
 */
package account.settings

import androidx.appcompat.app.AppCompatActivity
import app.common.replaceFragment
import com.beldarex.exchange.R
import com.beldarex.model.MessageCode
import io.reactivex.functions.Consumer

internal class TwoFaVerifiedHandler(
    private val host: TwoFactorFragment
) : Consumer<Any> {

    override fun accept(value: Any) {
        val code = value as MessageCode

        host.fragmentManager?.popBackStack()

        if(code == MessageCode.TWO_FA_VERIFIED){
            (host.context as? AppCompatActivity)?.replaceFragment(
                fragment = VerifySuccessFragment(),
                containerId = R.id.container,
                tag = "ConfirmTwoFa"
            )
        }
    }
}
