/*
 * Turns incoming push messages that carry a notification title into one system notification. On
 * Android O and later it first registers the channel named by the shared channelId, then picks the
 * text. When the message data has key "lokalise" equal to "true", the title is resolved through
 * getLokaliseString; otherwise it is shown as is. The service's base context is wrapped by
 * LokaliseContextWrapper before use.
 */
package com.beldarex.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import co.lokalise.android.sdk.core.LokaliseContextWrapper
import com.beldarex.BeldarexApp
import com.beldarex.exchange.R
import com.google.firebase.messaging.RemoteMessage
import app.common.getLokaliseString
import org.jetbrains.anko.notificationManager

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {
    /**
     * Messages without a notification payload, or whose notification has no title, produce no
     * notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        println(remoteMessage.notification?.title)
        remoteMessage.notification?.also {
            it.title?.also { title ->
                // Register the channel with the system
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Channels exist only from API 26. Creating one again with an existing id only
                    // updates its name and description, so repeating this per message keeps the
                    // user's settings.
                    val name = "News Notifications"
                    val description = "Acme News Notifications"
                    val importance = NotificationManager.IMPORTANCE_DEFAULT
                    val channel = NotificationChannel(channelId, name, importance)
                    channel.description = description
                    channel.enableLights(true)
                    channel.lightColor = Color.RED
                    // Alternating off/on durations in ms: wait 0, vibrate 1000, pause 500, vibrate
                    // 1000.
                    channel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
                    channel.enableVibration(true)
                    notificationManager.createNotificationChannel(channel)

                }
                // Only the exact string "true" selects translation; a missing key or any other
                // value shows the title unchanged.
                val stringToDisplay = if(remoteMessage.data["lokalise"] == "true"){ getLokaliseString(title) }else title
                val builder = NotificationCompat.Builder(this, channelId)

                builder.setGroupSummary(true)
                builder.setDefaults(NotificationCompat.DEFAULT_ALL)
                builder.setWhen(System.currentTimeMillis())
                builder.setSmallIcon(R.drawable.beldarex_logo)
                builder.setContentTitle(BeldarexApp.appName)
                builder.setContentText(stringToDisplay)
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(stringToDisplay))
                // The fixed id 0 makes each new message replace the previously posted notification
                // instead of stacking.
                notificationManager.notify(0, builder.build())
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    companion object {
        /**
         * Mutable and shared; the channel is created under whatever value this holds when a
         * message arrives, and the builder posts to the same id.
         */
        var channelId = "News"
    }
}
