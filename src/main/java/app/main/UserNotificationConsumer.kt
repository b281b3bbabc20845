/*
 * Saves a received user into the session store, then sends that user's notification tag to
 * OneSignal under the key notification_tag.
 */
package app.main

import com.beldarex.MainActivity
import com.beldarex.model.User
import com.onesignal.OneSignal
import io.reactivex.functions.Consumer

class UserNotificationConsumer(private val activity: MainActivity) : Consumer<User>
{
	override fun accept(it: User)
	{
		activity.sessionStore.setUserInfo(it)
		OneSignal.sendTag("notification_tag", it.notificationTag)
	}
}
