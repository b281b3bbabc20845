package account.settings

import app.common.findPreference
import com.beldarex.exchange.R
import com.beldarex.model.User
import io.reactivex.functions.Consumer

/**
 * Titles the identity preference with the user's KYC level.
 */
internal class UserProfilePrefsConsumer(private val fragment: AccountSettingsFragment2) : Consumer<User> {
    override fun accept(user: User) {
        fragment.findPreference(R.string.pref_id_auth)?.title = fragment.buildAuthLevelTitle(user.kycLevel)
    }
}
