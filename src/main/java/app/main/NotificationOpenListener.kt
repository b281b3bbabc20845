package app.main

import android.content.Intent
import android.net.Uri
import com.beldarex.BeldarexApp
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal

class NotificationOpenListener(private val app: BeldarexApp) :
  OneSignal.NotificationOpenedHandler {

  /**
   * With no link, f is opened as the campaign page. For example, a same-host link ending in
   * /campaign/abc opens the embed page for abc. Other same-host links open as a path with a
   * leading slash, and anything else opens via ACTION_VIEW.
   */
  override fun notificationOpened(result: OSNotificationOpenResult) {
    if (result.a.a.g.isNullOrEmpty()) {
      app.openCampaignPage(result.a.a.f)
      return
    }

    val parsed = Uri.parse(result.a.a.g)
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
      else -> Intent(Intent.ACTION_VIEW, Uri.parse(result.a.a.g)).also {
        app.startActivity(it)
      }
    }
  }
}
