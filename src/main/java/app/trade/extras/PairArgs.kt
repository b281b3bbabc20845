package app.trade.extras

import android.support.v4.app.NotificationCompat
import com.onesignal.OSNotificationReceivedResult

/**
 * Both fields are nullable, so readers must handle a missing pair id.
 * OneSignal (a support-library SDK) takes the support library's extender; it puts the notification on the
 * channel named by pairId.
 */
class PairArgs(val pairId: String?,
    val extras: OSNotificationReceivedResult?) : NotificationCompat.Extender {

    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder =
        pairId?.let { builder.setChannelId(it) } ?: builder
}
