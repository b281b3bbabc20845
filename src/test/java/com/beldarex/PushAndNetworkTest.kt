/*
 * Robolectric tests play push delivery, notification taps, analytics upload and the connection
 * snackbar against the rule's server, which the hooks set up as the route for outside HTTP around
 * each test. A push is sent as the platform's receive broadcast, and the main looper is idled so
 * the manifest's receiver runs. The service the receiver queues is then built and started by hand.
 * push and openNotification wrap this sequence and read back what the notification manager's
 * shadow holds, or what the tap started. Each test first brings up an app screen, then delivers a
 * message and checks the result.
 */
package com.beldarex

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.amplitude.api.Amplitude
import com.beldarex.exchange.R
import com.beldarex.fcm.FirebaseMessagingService
import com.beldarex.features.home.CampaignWebViewActivity
import com.beldarex.features.main.NavigationItem
import com.beldarex.features.main.NewMainActivity
import com.beldarex.features.notification.NotificationExtender
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class PushAndNetworkTest {
    /**
     * JUnit builds the rule for each test instance; its server is where tests seed users and read
     * analytics events.
     */
    @get:Rule
    val serverRule = ServerRule()

    @Before
    fun routeOutsideHttpToTheServer() = useServerAsInternet()

    @After
    fun clearProxy() = clearServerAsInternet()

    /**
     * A getter rather than a stored value, because Robolectric gives each test its own
     * application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A message as FCM hands it to the app's messaging service: notification keys plus data. */
    private fun push(title: String, data: Map<String, String> = emptyMap()): Notification? {
        // The notification keys are added after data, so the given title wins over any same key in
        // data.
        deliver(data + mapOf("gcm.n.e" to "1", "gcm.n.title" to title))
        // Only id 0 is read; the data-only check below relies on null here meaning nothing was
        // posted under that id.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0)
    }

    /**
     * An FCM message as Android delivers it (high priority: a foreground broadcast) to firebase-iid's receiver, which
     * starts the app's messaging service (run here as Android runs it) until the service stops itself.
     */
    private fun deliver(data: Map<String, String>) {
        // setPackage limits the broadcast to this app's receivers, and FLAG_RECEIVER_FOREGROUND
        // gives it foreground priority.
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("from", "123456")
        data.forEach { (k, v) -> message.putExtra(k, v) }
        // A null receiver permission means any receiver may get it.
        app.sendOrderedBroadcast(message, null)
        // Idling runs the receiver, which queues a service start rather than running the service.
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records started services instead of creating them, so the queued intent is
        // taken and checked to name the messaging service.
        val start = shadowOf(app).nextStartedService
        assertEquals(FirebaseMessagingService::class.java.name, start.component!!.className)
        // create() and then startCommand (flags 0, start id 1) run onStartCommand with the
        // receiver's own intent.
        val service = Robolectric.buildService(FirebaseMessagingService::class.java, start).create().startCommand(0, 1).get()
        // push reads the manager only after this returns, that is, once the service has called
        // stopSelf.
        waitFor { shadowOf(service).isStoppedBySelf }
    }

    /**
     * A OneSignal push as Android delivers it: a broadcast to the receiver the manifest declares, which hands it to the
     * app's NotificationExtender (a service, run here as Android runs it); the user then taps the notification shown.
     */
    private fun openNotification(launchUrl: String?) {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val before = notifications.allNotifications.size
        // A new random id on each call keeps two pushes from this helper from sharing an id.
        val custom = JSONObject().put("i", UUID.randomUUID().toString())
        // With a null launchUrl no link key is added; the campaign test uses this for its no-link
        // case.
        launchUrl?.let { custom.put("u", it) }
        // Unlike deliver, this broadcast is targeted by category (the package name), and the
        // push's fields ride as string extras.
        app.sendOrderedBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.packageName)
            .putExtra("from", "123456").putExtra("pri", "10").putExtra("alert", "Markets are moving")
            .putExtra("custom", custom.toString()), null)
        shadowOf(Looper.getMainLooper()).idle()
        val work = shadowOf(app).nextStartedService
        assertEquals(NotificationExtender::class.java.name, work.component!!.className)
        Robolectric.buildService(NotificationExtender::class.java, work).create().startCommand(0, 1)
        // Counting against the earlier total means older notifications cannot satisfy the wait;
        // the last one is taken as the new one.
        waitFor { notifications.allNotifications.size > before }
        val notification = notifications.allNotifications.last()
        assertEquals("Markets are moving", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Sending the content intent plays the user's tap; what it starts stays queued for the
        // caller to take.
        notification.contentIntent.send()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
    }

    @Test
    fun pushMessageBecomesANotification() {
        launchApp()
        val notification = push("BTC is up 5% today")!!
        // The shown title is the app name, while the push's title becomes the body text.
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("BTC is up 5% today", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(FirebaseMessagingService.channelId, notification.channelId)
    }

    @Test
    fun pushTitleIsLookedUpOnlyWhenMarkedForLokaliseAndDataOnlyMessagesShowNothing() {
        launchApp()
        // With lokalise set to true, the title is treated as a string resource name and resolved;
        // without it the same text is shown as given.
        assertEquals(app.getString(R.string.exchange_tab_wallet), push("exchange_tab_wallet", mapOf("lokalise" to "true"))!!
            .extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("exchange_tab_wallet", push("exchange_tab_wallet")!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // Cleared first because the earlier pushes also sit at id 0, so the null check sees only
        // what the data-only message posts.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        deliver(mapOf("target" to "/funds"))
        assertNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0))
    }

    @Test
    fun openingANotificationOpensTheTradingPairItNames() {
        // the main screen is open (on Home); the notification's intent reaches it again (single top)
        val controller = startMainLoggedOut()
        // Drops activities started while the main screen opened, so the next one taken is the one
        // the tap started.
        shadowOf(app).clearNextStartedActivities()
        openNotification("https://exchange.example/trade/ETH-BTC")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(NewMainActivity::class.java.name, opened.component!!.className)
        // The link's host is dropped; only its path reaches the main screen, as target.
        assertEquals("/trade/ETH-BTC", opened.getStringExtra("target"))
        // newIntent hands the tap's intent to the running main screen, as single top would,
        // instead of building a second one.
        val main = controller.newIntent(opened).get()
        // The path's last segment becomes the selected pair, and the Trade tab is shown.
        waitFor { main.queryCurrentNavigationItem() == NavigationItem.Trade && main.mainViewModel.selectedPair.value?.tradingPairId == "ETH-BTC" }
    }

    @Test
    fun notificationLinksToACampaignOpenItsEmbeddedPageAndNoLinkOpensTheCampaignPage() {
        launchApp()
        shadowOf(app).clearNextStartedActivities()
        openNotification("https://exchange.example/campaign/candy-machine")
        val campaign = shadowOf(app).nextStartedActivity
        assertEquals(CampaignWebViewActivity::class.java.name, campaign.component!!.className)
        // A campaign link is rewritten to its embed path on the same host: /campaign/candy-machine
        // turns into /embed/campaign/candy-machine.
        assertEquals("https://exchange.example/embed/campaign/candy-machine", campaign.getStringExtra("link"))

        openNotification(null)
        assertEquals(CampaignWebViewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun logInIsTrackedInAnalyticsWithTheUsersId() {
        serverRule.server.addUser("amy@example.com", "Secret-pass1")
        logIn("amy@example.com", "Secret-pass1")
        val userId = serverRule.server.user("amy@example.com")!!.id
        // Amplitude keeps the user id on its own thread
        waitFor(30) { Amplitude.getInstance().userId == userId }
        waitFor(30) {
            // an upload already under way leaves later events to the next one
            Amplitude.getInstance().uploadEvents()
            // The loop ends only when an account_logged_in event carrying the server's id for this
            // user has reached the server.
            serverRule.server.web.analyticsEvents.values.any { it["event_type"].asString == "account_logged_in" && it["user_id"]?.asString == userId }
        }
    }

    @Test
    fun mainScreenShowsASnackbarWhileTheConnectionIsDownAndHidesItWhenItIsBack() {
        val main = openMainLoggedOut()
        // tickerLoading turning true shows the screen has started loading before the server goes
        // offline.
        waitFor { main.mainViewModel.tickerLoading.value == true }
        // No snackbar, or a hidden one, before the outage, so the one seen next comes from it.
        waitFor { main.snackbar?.isShown != true }
        serverRule.server.web.online = false
        waitFor { main.snackbar?.isShown == true }
        assertEquals(main.getString(R.string.exchange_msg_network_unreachable),
            main.snackbar!!.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        serverRule.server.web.online = true
        // Compared with false rather than with not-true: the snackbar must still exist and be
        // hidden.
        waitFor { main.snackbar?.isShown == false }
    }
}
