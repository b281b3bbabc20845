package app.trade.extras

import androidx.core.app.NotificationCompat
import com.onesignal.OSNotificationReceivedResult

/**
 * Both fields are nullable, so readers must handle a missing pair id.
 */
class PairArgs(val pairId: String?,
    val extras: OSNotificationReceivedResult?) : NotificationCompat.Extender
