package com.beldarex

import android.view.View
import android.widget.TextView
import com.beldarex.features.authentication.PrivacyActivity
import exchange.server.GeoIp
import kotlinx.android.synthetic.main.activity_welcome.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    @get:Rule
    val serverRule = ServerRule()

    @Test
    fun appStartsFromItsLauncherAndShowsTheWelcomeScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is BeldarexApp)
        val activity = launchApp()
        assertEquals(View.VISIBLE, activity.welcome_actions.visibility)
        assertTrue(activity.welcome_login.isShown)
    }

    @Test
    fun regionCheckSendsABlockedRegionToItsDialogAndAnotherOneOn() {
        serverRule.server.geoIp["127.0.0.1"] = GeoIp("JP", null)
        val blocked = launchApp()
        blocked.welcome_sign_up.performClick()
        // The alert may appear only after the region answer arrives, so the test waits until some
        // dialog is showing before reading it.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(blocked.getString(com.beldarex.exchange.R.string.exchange_country_not_supported),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        // A null next activity shows that sign-up stopped at the dialog and started nothing.
        assertEquals(null, shadowOf(blocked).nextStartedActivity)

        serverRule.server.geoIp["127.0.0.1"] = GeoIp("TW", null)
        val allowed = launchApp()
        allowed.welcome_sign_up.performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity on the next
        // line can still read it.
        waitFor { shadowOf(allowed).peekNextStartedActivity() != null }
        assertEquals(PrivacyActivity::class.java.name, shadowOf(allowed).nextStartedActivity.component!!.className)
    }
}
