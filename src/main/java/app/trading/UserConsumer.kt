/*
 * Stores each emitted user in the session and tags the OneSignal client with the user's
 * notification tag.
 */
package app.trading

import com.beldarex.model.User
import com.onesignal.OneSignal
import io.reactivex.functions.Consumer

class UserConsumer(
        private val parent: UserLoadTrigger
) : Consumer<User> {
    override fun accept(user: User) {
        parent.viewModel.session.setUserInfo(user)
        OneSignal.sendTag("notification_tag", user.notificationTag)
    }
}
