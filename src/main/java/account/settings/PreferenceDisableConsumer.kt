/*
 * Casts each emission to Disposable, then hides the fragment's 2FA account preference; the safe
 * call skips this when the preference is not found.
 */
package account.settings

import androidx.preference.Preference
import app.common.findPreference
import com.beldarex.exchange.R
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class PreferenceDisableConsumer(val fragment: SecuritySettingsFragment) : Consumer<Any> {

    override fun accept(t: Any) {
        val disposable = t as Disposable
        fragment.findPreference(R.string.pref_2fa_account)?.isVisible = false
    }

}
