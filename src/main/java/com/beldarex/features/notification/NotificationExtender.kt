/*
 * Handles each incoming OneSignal push. On Android O and later it first registers a
 * high-importance channel with lights and vibration, then shows the notification itself, using
 * override settings whose extender is built from the channel id and the received result. Returning
 * true marks the push as handled here.
 */
package com.beldarex.features.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color

import app.trade.extras.PairArgs

import com.onesignal.OSNotificationReceivedResult
import com.onesignal.NotificationExtenderService

import org.jetbrains.anko.notificationManager

class NotificationExtender : NotificationExtenderService() {

    override fun onNotificationProcessing(receivedResult: OSNotificationReceivedResult): Boolean {
        // Notification channels exist only from API 26, so older devices skip straight to display.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "Notification",
                "Notification",
                NotificationManager.IMPORTANCE_HIGH
            )

            channel.enableLights(true)
            channel.enableVibration(true)
            channel.description = "Notification"
            channel.lightColor = Color.RED
            // Android reads this as off/on pairs: wait 0 ms, vibrate 1000 ms, pause 500 ms,
            // vibrate 1000 ms.
            channel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)

            // Create Channel
            val mNotificationManager = this.notificationManager
            mNotificationManager.createNotificationChannel(channel)
        }

        val overrideSettings = NotificationExtenderService.OverrideSettings()
        overrideSettings.extender = PairArgs("Notification", receivedResult)
        displayNotification(overrideSettings)
        return true
    }
}
