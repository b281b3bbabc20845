package com.beldarex

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import account.settings.AccountSettingsFragment
import account.settings.PasswordChangeFragment
import account.settings.TwoFactorFragment
import account.settings.VerifySuccessFragment
import app.common.getUserRepository
import app.main.SessionManager
import com.beldarex.exchange.R
import com.beldarex.features.accounts.ChooseTradingPairActivity
import com.beldarex.features.accounts.CobAsFeeActivity
import com.beldarex.features.accounts.CobPointActivity
import com.beldarex.features.accounts.ContactUsActivity
import com.beldarex.features.accounts.PriceAlertsActivity
import com.beldarex.features.accounts.SecuritySettingsActivity
import com.beldarex.features.accounts.SettingsActivity
import com.beldarex.features.authentication.TwoFaActivity
import com.beldarex.features.authentication.login.PinCodeActivity
import com.beldarex.features.main.NewMainActivity
import com.beldarex.features.main.NavigationItem
import com.beldarex.widget.CobxEditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import mehdi.sakout.fancybuttons.FancyButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val serverRule = ServerRule()
    private val server get() = serverRule.server

    private val email = "ann@example.com"
    private val password = "Tr0ub4dor&3horse"

    private fun signedIn(twoFa: String = "none") {
        server.addUser(email, password, verified = true, balances = mapOf("BTC" to "1"))
        // the log-in's next screen (the PIN guide) is not followed
        shadowOf(logIn(email, password)).nextStartedActivity
        server.user(email)!!.twoFa = twoFa
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T =
        Robolectric.buildActivity(type, intent).setup().visible().get()

    private fun <T : Activity> openStarted(type: Class<T>, from: Activity): T {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return open(type, intent)
    }

    private fun AppCompatActivity.top(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

    private fun PreferenceFragmentCompat.click(key: Int) = findPreference<Preference>(getString(key))!!.performClick()

    /** Taps the row of the showing bottom sheet whose text is [text]. */
    private fun tapSheetRow(text: String) {
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
    }

    private fun type(code: String, into: View) {
        (into as EditText).setText(code)
    }

    @Test
    fun accountTabOpensSettingsWhoseSwitchIsKeptAndLogsOut() {
        signedIn()
        // the Account tab's fragment, in a plain host instead of the main screen's pager
        val main = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
        val account = AccountSettingsFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, account).commitNow()
        waitFor { account.isResumed }
        assertNotNull(account.findPreference<Preference>(account.getString(R.string.pref_logout)))

        main.invalidateOptionsMenu()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings))
        val settings = openStarted(SettingsActivity::class.java, main)
        val screen = settings.top() as AccountSettingsFragment
        val news = screen.findPreference<androidx.preference.SwitchPreferenceCompat>(settings.getString(R.string.pref_notification_news))!!
        assertTrue(news.isChecked)
        news.performClick()
        assertFalse(news.isChecked)
        assertFalse(androidx.preference.PreferenceManager.getDefaultSharedPreferences(settings)
            .getBoolean(settings.getString(R.string.pref_notification_news), true))

        account.click(R.string.pref_logout)
        assertNull(SessionManager.getInstance().jwt)
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(NewMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun securitySettingsSetUpTwoFactorByAuthenticatorApp() {
        signedIn()
        val security = open(SecuritySettingsActivity::class.java)
        val screen = security.top() as PreferenceFragmentCompat
        val twoFa = screen.findPreference<Preference>(security.getString(R.string.pref_2fa_account))!!
        waitFor { twoFa.isVisible && twoFa.summary == security.getString(R.string.exchange_switch_off) }

        twoFa.performClick()
        tapSheetRow("Google Authenticator")
        waitFor { security.top() is TwoFactorFragment }
        val otpauth = shadowOf(security).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, otpauth.action)
        assertTrue(otpauth.data.toString().startsWith("otpauth://totp/Beldarex:$email?secret="))

        val step = security.top()!!.requireView()
        type(server.lastTwoFaCode!!, step.findViewById(1))
        step.findViewById<View>(2).performClick()
        waitFor { security.top() is VerifySuccessFragment }
        // the change waits for the e-mail link, as the success screen says
        assertNotNull(server.lastEmailToken(email, "confirmEnable2FA"))
    }

    @Test
    fun twoFactorBySmsThenDisableAndThePinLockToggle() {
        signedIn()
        val security = open(SecuritySettingsActivity::class.java)
        val screen = security.top() as PreferenceFragmentCompat
        val twoFa = screen.findPreference<Preference>(security.getString(R.string.pref_2fa_account))!!
        waitFor { twoFa.isVisible }
        twoFa.performClick()
        tapSheetRow("SMS authentication")
        waitFor { security.top()?.view != null }
        val sms = security.top()!!.requireView()
        sms.findViewById<com.hbb20.CountryCodePicker>(R.id.ccp).setCountryForNameCode("TW")
        (sms.findViewById<TextInputLayout>(1)).editText!!.setText("912345678")
        val send = sms.findViewById<FancyButton>(2)
        waitFor { send.isEnabled }
        send.performClick()
        waitFor { security.top() is TwoFactorFragment }
        val step = security.top()!!.requireView()
        type(server.lastTwoFaCode!!, step.findViewById(1))
        step.findViewById<View>(2).performClick()
        waitFor { security.top() is VerifySuccessFragment }
        assertNotNull(server.lastEmailToken(email, "confirmEnable2FA"))

        // an account with 2FA is offered to disable it; the code is asked by TwoFaActivity
        server.user(email)!!.twoFa = "sms"
        security.onBackPressed()
        waitFor { security.top() is PreferenceFragmentCompat && twoFa.summary == security.getString(R.string.exchange_switch_on) }
        twoFa.performClick()
        tapSheetRow(security.getString(R.string.exchange_two_factor_disable))
        val check = openStarted(TwoFaActivity::class.java, security)
        check.findViewById<EditText>(R.id.code).setText(server.lastTwoFaCode)
        check.findViewById<View>(R.id.next).performClick()
        waitFor { check.isFinishing }
        shadowOf(security).receiveResult(check.intent, shadowOf(check).resultCode, shadowOf(check).resultIntent)
        waitFor { security.top() is VerifySuccessFragment }
        assertNotNull(server.lastEmailToken(email, "confirmDisable2FA"))

        security.onBackPressed()
        waitFor { security.top() is PreferenceFragmentCompat }
        (security.top() as PreferenceFragmentCompat).click(R.string.pref_pin_code)
        val pin = shadowOf(security).nextStartedActivity
        assertEquals(PinCodeActivity::class.java.name, pin.component!!.className)
        assertEquals(2, pin.getIntExtra("type", 0))
    }

    private fun openPasswordChange(): Pair<SecuritySettingsActivity, View> {
        val security = open(SecuritySettingsActivity::class.java)
        (security.top() as PreferenceFragmentCompat).click(R.string.pref_change_password)
        waitFor { security.top() is PasswordChangeFragment }
        return security to security.top()!!.requireView()
    }

    private fun fill(form: View, old: String, new: String, confirm: String) {
        form.findViewById<TextInputLayout>(1).editText!!.setText(old)
        form.findViewById<TextInputLayout>(2).editText!!.setText(new)
        form.findViewById<TextInputLayout>(3).editText!!.setText(confirm)
    }

    @Test
    fun changePassword() {
        signedIn()
        val (security, form) = openPasswordChange()
        fill(form, password, "N3w-Passw0rd-Quartz", "N3w-Passw0rd-Quartz")
        val send = form.findViewById<FancyButton>(4)
        waitFor { send.isEnabled }
        send.performClick()
        waitFor { server.user(email)!!.password == "N3w-Passw0rd-Quartz" && security.top() !is PasswordChangeFragment }
        assertEquals(security.getString(R.string.exchange_setting_change_password_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun passwordChangeRefusesWeakOrMismatchedPasswordsShowsAWrongOneAndAsksForTwoFactor() {
        signedIn()
        val (security, form) = openPasswordChange()
        val send = form.findViewById<FancyButton>(4)
        fill(form, password, "password1", "password1")
        waitFor { form.findViewById<TextView>(6).text == "Weak" }
        assertFalse(send.isEnabled)
        fill(form, password, "N3w-Passw0rd-Quartz", "N3w-Passw0rd-Quart")
        waitFor { form.findViewById<TextInputLayout>(3).error == security.getString(R.string.exchange_validator_password_confirmation_mismatch) }
        assertFalse(send.isEnabled)

        fill(form, "not-my-password1", "N3w-Passw0rd-Quartz", "N3w-Passw0rd-Quartz")
        waitFor { send.isEnabled }
        send.performClick()
        waitFor { form.findViewById<TextInputLayout>(1).error == security.getString(R.string.exchange_login_invalid_password) }
        assertEquals(password, server.user(email)!!.password)

        server.user(email)!!.twoFa = "sms"
        fill(form, password, "N3w-Passw0rd-Quartz2", "N3w-Passw0rd-Quartz2")
        waitFor { send.isEnabled }
        send.performClick()
        val check = openStarted(TwoFaActivity::class.java, security)
        check.findViewById<EditText>(R.id.code).setText(server.lastTwoFaCode)
        check.findViewById<View>(R.id.next).performClick()
        waitFor { server.user(email)!!.password == "N3w-Passw0rd-Quartz2" }
    }

    @Test
    fun priceAlertsAreCreatedWithThePairPickerEditedAndDeleted() {
        // the account tab's settings, then price alerts
        val main = openMainLoggedIn(server, email)
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_account
        waitFor { (NavigationItem.Account.fragment as AccountSettingsFragment).isResumed }
        main.invalidateOptionsMenu()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings))
        val settings = openStarted(SettingsActivity::class.java, main)
        (settings.top() as AccountSettingsFragment).click(R.string.pref_price_alert)
        val alerts = openStarted(PriceAlertsActivity::class.java, settings)
        val rows = alerts.findViewById<RecyclerView>(R.id.recycler_view)
        fun form() = alerts.top()!!.requireView()
        fun save(price: String) {
            val field = form().findViewById<CobxEditText>(R.id.price_alert_form_price)
            // a new alert's price is filled in first with the pair's last price
            waitFor { field.text?.isNotEmpty() == true }
            field.text = price
            val add = form().findViewById<FancyButton>(R.id.add_btn)
            waitFor { add.isEnabled }
            add.performClick()
            waitFor { alerts.top() == null }
        }
        fun addAlert(pair: String, price: String) {
            alerts.findViewById<View>(R.id.add_fab).performClick()
            waitFor { alerts.top()?.view != null }
            form().findViewById<View>(R.id.trading_pair_btn).performClick()
            waitFor { shadowOf(alerts).peekNextStartedActivityForResult() != null }
            val request = shadowOf(alerts).nextStartedActivityForResult
            val picker = open(ChooseTradingPairActivity::class.java, request.intent)
            val list = picker.findViewById<RecyclerView>(R.id.recycler_view)
            waitFor { (list.adapter?.itemCount ?: 0) > 0 }
            list.layOutRows()
            val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
                .single { it.findViewById<TextView>(R.id.trading_pair_title).text.toString().replace(" ", "") == pair }
            row.performClick()
            assertTrue(picker.isFinishing)
            shadowOf(alerts).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            assertEquals(pair, form().findViewById<FancyButton>(R.id.trading_pair_btn).text.toString())
            save(price)
        }
        fun row(pair: String): View? {
            rows.layOutRows()
            return (0 until rows.childCount).map { rows.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.trading_pair_title).text.toString() == pair }
        }
        val saved = { synchronized(server.lock) { server.user(email)!!.priceAlerts.associate { it.pair to it.price.stripTrailingZeros().toPlainString() } } }

        addAlert("ETH/BTC", "0.5")
        addAlert("BTC/USDT", "25000")
        assertEquals(mapOf("ETH-BTC" to "0.5", "BTC-USDT" to "25000"), saved())
        waitFor { rows.adapter!!.itemCount == 2 }

        // a row opens its alert to edit the price
        row("ETH/BTC")!!.performClick()
        waitFor { alerts.top()?.view != null }
        assertFalse(form().findViewById<FancyButton>(R.id.trading_pair_btn).isEnabled)
        save("0.6")
        assertEquals(mapOf("ETH-BTC" to "0.6", "BTC-USDT" to "25000"), saved())
        waitFor { row("ETH/BTC")?.findViewById<TextView>(R.id.alert_price)?.text?.toString() == "0.6" }

        // the edit form's menu deletes the alert
        row("BTC/USDT")!!.performClick()
        waitFor { alerts.top()?.view != null }
        alerts.invalidateOptionsMenu()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // the form handles the item but answers false, so what the click returns tells nothing
        shadowOf(alerts).clickMenuItem(R.id.action_delete)
        waitFor { alerts.top() == null }
        assertEquals(mapOf("ETH-BTC" to "0.6"), saved())
        waitFor { rows.adapter!!.itemCount == 1 }
    }

    @Test
    fun pointsAreShownAndClaimed() {
        signedIn()
        server.user(email)!!.points.toBeClaimed = BigDecimal("12.5")
        val points = open(CobPointActivity::class.java)
        val binding = androidx.databinding.DataBindingUtil.findBinding<app.databinding.ActionStateBinding>(points.findViewById<View>(R.id.multiStateView))!!
        waitFor { binding.button.isEnabled }
        assertTrue(binding.titleText.text.toString().startsWith(points.getString(R.string.exchange_claimable_cob_points) + ": 12.5"))
        binding.button.performClick()
        waitFor { binding.descriptionText.text.toString() == points.getString(R.string.exchange_setting_cob_point) + ": 12.5" }
        assertEquals(0, BigDecimal("12.5").compareTo(server.user(email)!!.points.total))
        assertEquals(0, server.user(email)!!.points.toBeClaimed.signum())
    }

    @Test
    fun pointsAsFeeIsToggledAndKept() {
        signedIn()
        val activity = open(CobAsFeeActivity::class.java)
        val binding = androidx.databinding.DataBindingUtil.findBinding<app.databinding.CobPointsBinding>(activity.findViewById<View>(R.id.cob_points_title))!!
        waitFor { binding.pointsSwitch.isEnabled }
        assertFalse(binding.pointsSwitch.isChecked)
        (binding.pointsSwitch.parent.parent as View).performClick()
        waitFor { binding.pointsSwitch.isEnabled && binding.pointsSwitch.isChecked }
        assertEquals("true", server.user(email)!!.preferences["use_cob_as_fee"].asString)

        val again = open(CobAsFeeActivity::class.java)
        val switch = androidx.databinding.DataBindingUtil.findBinding<app.databinding.CobPointsBinding>(again.findViewById<View>(R.id.cob_points_title))!!.pointsSwitch
        waitFor { switch.isEnabled }
        assertTrue(switch.isChecked)
    }

    @Test
    fun contactUsSendsARequestWithAnAttachment() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ContactUsActivity::class.java).putExtra("email", email)
        val contact = open(ContactUsActivity::class.java, intent)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        contact.findViewById<EditText>(R.id.requestDescription).setText("My withdrawal is stuck")
        shadowOf(contact).clickMenuItem(R.id.action_attach)
        tapSheetRow(contact.getString(R.string.exchange_gallery))
        val pick = shadowOf(contact).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picture = File.createTempFile("receipt", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(contact).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitFor { contact.attachments.size == 1 && contact.isAttachmentStateEmpty() }

        contact.invalidateOptionsMenu()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        contact.findViewById<View>(R.id.send).performClick()
        waitFor { contact.isFinishing }
        assertEquals(contact.getString(R.string.exchange_contact_us_ticket_sent), ShadowToast.getTextOfLatestToast())
    }
}
