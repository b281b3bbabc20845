/*
 * Saves the fetched user into PreferenceStore first, then starts loading currency info for the
 * fragment's current currency.
 */
package app.enummap.withdraw

import app.main.PreferenceStore
import com.beldarex.model.User

class UserConsumer(private val fragment: WithdrawalFragment) : io.reactivex.functions.Consumer<User> {

    override fun accept(it: User) {
        PreferenceStore.getInstance().setUserInfo(it)
        fragment.loadCurrencyInfo(fragment.getCurrency())
    }
}
