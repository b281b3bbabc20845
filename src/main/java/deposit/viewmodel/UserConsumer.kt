/*
 * Stores each received user as the user info in the shared PreferenceStore instance.
 */
package deposit.viewmodel

import app.main.PreferenceStore
import com.beldarex.model.User
import io.reactivex.functions.Consumer

object UserConsumer : Consumer<User> {

    override fun accept(user: User) {
        PreferenceStore.getInstance().setUserInfo(user)
    }
}
