package com.beldarex

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.amplitude.api.Amplitude
import com.beldarex.exchange.R
import com.beldarex.features.authentication.login.LoginActivity
import com.beldarex.widget.CustomTextInputLayout
import exchange.server.ExchangeServer
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The replacement exchange server for one test, and the app pointed at it. Robolectric creates BeldarexApp when the
 * test first asks for it (lazyApplication in robolectric.properties), so exchange.server is set before its onCreate.
 */
class ServerRule : ExternalResource() {
    lateinit var server: ExchangeServer

    override fun before() {
        Schedulers.start()
        server = ExchangeServer()
        System.setProperty("exchange.server", server.start())
        // Amplitude keeps its client (threads, queue, database) once a JVM, and an upload cut off when an earlier test
        // ended would hold up this one's: each test starts as a new process, with a new client
        listOf(Amplitude::class.java, Class.forName("com.amplitude.api.DatabaseHelper")).forEach {
            (it.getDeclaredField("instances").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }
        // BeldarexApp is created now, with the setting in place
        RuntimeEnvironment.getApplication()
    }

    override fun after() {
        // every test's application starts Koin anew
        StandAloneContext.stopKoin()
        System.clearProperty("exchange.server")
        // the test's screens are never destroyed: their polls and retries would go on into the next test
        Schedulers.shutdown()
        server.shutdown()
    }
}

/** Runs the main looper until [done] holds, while the app's background work (HTTP, sockets) goes on. */
fun waitFor(seconds: Long = 10, done: () -> Boolean) {
    val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.nanoTime() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Lays a list out on a 1080 x 1920 screen, so its rows have view holders. */
fun RecyclerView.layOutRows() {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/** Lays the screen out on the 1080 x 1920 display, as Android does when it shows. */
fun Activity.layOutScreen() = window.decorView.run {
    requestLayout()
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/** Starts the manifest's launcher activity as Android does and lets its start-up animation end. */
@Suppress("UNCHECKED_CAST")
fun launchApp(): WelcomeActivity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    val activity = Robolectric.buildActivity(type, intent).setup().visible().get() as WelcomeActivity
    // the logo traces and fills in real time as it is drawn; the actions show 800 ms (looper time) after it
    val root = activity.window.decorView
    val canvas = Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
    val end = System.nanoTime() + Duration.ofSeconds(10).toNanos()
    while (activity.findViewById<View>(R.id.welcome_actions).visibility != View.VISIBLE && System.nanoTime() < end) {
        root.draw(canvas)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    return activity
}

/**
 * Opens LoginActivity from the welcome screen's log-in button, sends [email] and [password] through its own request
 * and waits until it routes the answer on (PIN guide, device check or 2FA code entry; see LoginResponseConsumer).
 */
fun logIn(email: String, password: String): LoginActivity {
    val welcome = launchApp()
    welcome.findViewById<View>(R.id.welcome_login).performClick()
    waitFor { shadowOf(welcome).peekNextStartedActivity() != null }
    val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().visible().get()
    login.findViewById<CustomTextInputLayout>(R.id.login_email_input_layout).editText!!.setText(email)
    login.findViewById<CustomTextInputLayout>(R.id.login_password_input_layout).editText!!.setText(password)
    val button = login.findViewById<View>(R.id.login_log_in)
    waitFor { button.isEnabled }
    button.performClick()
    waitFor { shadowOf(login).peekNextStartedActivity() != null }
    return login
}
