package account.settings

import app.common.getUserRepository
import com.beldarex.model.User
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Once online, loads the user's profile for the account screen.
 */
internal class TwoFactorSmsMapper(private val fragment: AccountSettingsFragment2) : Function<Boolean, Observable<User>> {
    override fun apply(connected: Boolean): Observable<User> =
        fragment.requireActivity().getUserRepository().userInfo
}
