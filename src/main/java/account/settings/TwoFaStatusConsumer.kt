/*
 * Applies a loaded User to SecuritySettingsFragment: it sets the 2FA preference summary to on or
 * off, rebuilds the bottom sheet menu and makes the preference visible. The incoming value is cast
 * to User, so a null or non-User value makes accept throw.
 */
package account.settings

import androidx.core.content.ContextCompat
import androidx.preference.Preference
import app.common.findPreference
import com.beldarex.exchange.R
import com.beldarex.model.TwoFAType
import com.beldarex.model.User
import io.reactivex.functions.Consumer

/**
 * 2FA Status Consumer
 *
 */
class TwoFaStatusConsumer<T>(private val fragment: SecuritySettingsFragment) : Consumer<T> {
    override fun accept(t: T?) {
        val user = t as User

        val twoFa = fragment.findPreference(R.string.pref_2fa_account)
        twoFa?.summary = fragment.getString(if (user.twoFA == TwoFAType.NONE) {
            R.string.exchange_switch_off
        } else {
            R.string.exchange_switch_on
        })

        val bottomSheetBuilder = fragment.bottomSheetBuilder
        // This runs on every onResume result, so the base menu is set again before the disable
        // item is added, and only when 2FA is not NONE.
        bottomSheetBuilder.setMenu(R.menu.menu_bottom_two_factor)
        if (user.twoFA != TwoFAType.NONE) {
            val context = fragment.requireActivity()
            bottomSheetBuilder.addItem(R.id.action_disable_2fa,
                    context.getString(R.string.exchange_two_factor_disable),
                    ContextCompat.getDrawable(context, R.drawable.ic_unlock))
        }

        // The preference is shown only after a User has been applied, which is the last step of
        // accept.
        fragment.findPreference(R.string.pref_2fa_account)?.isVisible = true
    }
}
