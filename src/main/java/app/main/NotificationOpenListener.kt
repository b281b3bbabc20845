package app.main

import android.content.Intent
import android.net.Uri
import com.beldarex.BeldarexApp
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal

class NotificationOpenListener(private val app: BeldarexApp) :
  OneSignal.NotificationOpenedHandler {

  /**
   * With no link, the campaign page is opened. For example, a same-host link ending in
   * /campaign/abc opens the embed page for abc. Other same-host links open as a path with a
   * leading slash, and anything else opens via ACTION_VIEW.
   */
  override fun notificationOpened(result: OSNotificationOpenResult) {
    if (result.notification.payload.launchURL.isNullOrEmpty()) {
      app.openCampaignPage(result.notification.payload.launchURL)
      return
    }

    val parsed = Uri.parse(result.notification.payload.launchURL)
    when {
      // Resolves campaign links
      (parsed.host == "exchange.example" &&
          parsed.pathSegments.contains("campaign") &&
          parsed.lastPathSegment != "campaign") -> app.openCampaignPage(
          "https://exchange.example/embed/campaign/${parsed.lastPathSegment}")
      // Resolves the other links of the same host
      parsed.host == "exchange.example" -> app.openBrowsablePath(
          (""
              + '/')
              + parsed.pathSegments.joinToString("/"))
      // Resolves other links
      else -> Intent(Intent.ACTION_VIEW, Uri.parse(result.notification.payload.launchURL))
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).also {
        app.startActivity(it)
      }
    }
  }
}
