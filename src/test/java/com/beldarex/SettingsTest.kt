/*
 * Robolectric tests walk the account screens against the rule's server: logging in, the Account
 * tab, and from there settings, security, two-factor set-up and removal, password change, price
 * alerts, points and contact requests. The system never starts activities here. A helper takes the
 * intent a screen recorded, checks its class and builds that activity from it, and results for
 * started-for-result screens are passed back with receiveResult. openAccountTab is the usual way
 * in: it seeds the user when needed, answers the two screens the log-in starts for a result, and
 * opens the main screen on its Account tab. The server's users, mails and last two-factor code are
 * read to check what the app sent and to follow mailed links.
 */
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
import account.settings.AccountSettingsFragment2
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
import com.beldarex.features.authentication.ConfirmActivity
import com.beldarex.features.authentication.TwoFaActivity
import com.beldarex.features.authentication.login.CodeInputActivity
import com.beldarex.features.authentication.login.PinCodeActivity
import com.beldarex.features.authentication.login.PinCodeGuideActivity
import com.beldarex.features.main.NewMainActivity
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
    /**
     * A getter, so it reads the server of the running test's rule.
     */
    private val server get() = serverRule.server

    private val email = "ann@example.com"
    private val password = "Tr0ub4dor&3horse"

    /**
     * Seeds a verified user who holds 1 BTC and logs in. It then takes the screen the log-in
     * started so later reads of started activities do not find it.
     */
    private fun signedIn() {
        server.addUser(email, password, verified = true, balances = mapOf("BTC" to "1"))
        // the log-in's next screen (the PIN guide) is not followed
        shadowOf(logIn(email, password)).nextStartedActivity
    }

    /**
     * Logs the user in (or goes on from [from], the screen the log-in routed to): the PIN guide and the PIN screen,
     * answered as the user finishing them, then the main screen that opens, on its Account tab.
     */
    private fun openAccountTab(from: Activity? = null): Pair<NewMainActivity, AccountSettingsFragment2> {
        // Seeds only when no screen is passed and the server lacks the user, so a second call in
        // one test reuses the same account.
        if (from == null) server.user(email) ?: server.addUser(email, password, verified = true, balances = mapOf("BTC" to "1"))
        val screen = from ?: logIn(email, password)
        // The two screens started for a result are taken in order and answered RESULT_OK with no
        // data, without being built; that lets the log-in go on.
        repeat(2) { shadowOf(screen).nextStartedActivityForResult.let { shadowOf(screen).receiveResult(it.intent, Activity.RESULT_OK, null) } }
        // The main screen's intent comes from the application-wide record of started activities,
        // not from the log-in screen's own.
        val main = open(NewMainActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // Setting the selected item plays a tap on the Account tab.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_account
        // single() fails the test unless exactly one Account fragment is attached.
        val account = main.supportFragmentManager.fragments.filterIsInstance<AccountSettingsFragment2>().single()
        waitFor { account.isResumed }
        // Clears what the main screen started while opening, so callers see only what their own
        // taps start.
        shadowOf(main).clearNextStartedActivities()
        return main to account
    }

    /** Follows the link of the last mail of [kind], as the mail app hands it to the app. */
    private fun followMail(kind: String) {
        // The last matching mail to this address is taken, so a resent mail wins; if there is
        // none, last throws.
        val link = server.emails.last { it.to == email && it.kind == kind }.link
        // setPackage keeps the VIEW intent inside this app, as if the user chose it to open the
        // link.
        val confirm = open(ConfirmActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(RuntimeEnvironment.getApplication().packageName))
        // The server-side change is checked only after ConfirmActivity has finished with the link.
        waitFor { confirm.isFinishing }
    }

    /**
     * The default intent is a plain explicit one; setup() takes the activity through to resumed
     * and visible, so its views can be clicked and laid out.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T =
        Robolectric.buildActivity(type, intent).setup().visible().get()

    private fun nextStarted(from: Activity): Intent {
        // Peeks until something has been started, then takes it so it leaves the queue.
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    private fun <T : Activity> openStarted(type: Class<T>, from: Activity): T {
        val intent = nextStarted(from)
        assertEquals(type.name, intent.component!!.className)
        return open(type, intent)
    }

    /**
     * The fragment now in the container, which the settings screens swap as the user moves from
     * step to step.
     */
    private fun AppCompatActivity.top(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

    /**
     * Looks up the preference by the string resource of its key and clicks it; !! fails the test
     * if that key is not on the screen.
     */
    private fun PreferenceFragmentCompat.click(key: Int) = findPreference<Preference>(getString(key))!!.performClick()

    /** Taps the row of the showing bottom sheet whose text is [text]. */
    private fun tapSheetRow(text: String) {
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // A depth-first search of the dialog's views that returns the first TextView whose text
        // matches exactly.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        // The click goes to the matched text view itself.
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
    }

    /**
     * The cast fails the test when the view is not an EditText.
     */
    private fun type(code: String, into: View) {
        (into as EditText).setText(code)
    }

    @Test
    fun accountTabOpensSettingsWhoseSwitchIsKeptAndLogsOut() {
        val (main, account) = openAccountTab()
        assertNotNull(account.findPreference<Preference>(account.getString(R.string.pref_logout)))

        // Rebuilding the menu and idling the looper creates the toolbar items, so the settings
        // item can be clicked.
        main.invalidateOptionsMenu()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // clickMenuItem returns what the activity's handler returned, so true means the item
        // existed and was handled.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings))
        val settings = openStarted(SettingsActivity::class.java, main)
        val screen = settings.top() as AccountSettingsFragment
        val news = screen.findPreference<androidx.preference.SwitchPreferenceCompat>(settings.getString(R.string.pref_notification_news))!!
        // The news switch starts on. One click turns it off, and the stored value is read with a
        // default of true, so a missing key would also fail.
        assertTrue(news.isChecked)
        news.performClick()
        assertFalse(news.isChecked)
        assertFalse(androidx.preference.PreferenceManager.getDefaultSharedPreferences(settings)
            .getBoolean(settings.getString(R.string.pref_notification_news), true))

        account.click(R.string.pref_logout)
        // Logging out clears the session token and starts the main screen again.
        assertNull(SessionManager.getInstance().jwt)
        assertEquals(NewMainActivity::class.java.name, nextStarted(main).component!!.className)
    }

    @Test
    fun securitySettingsOfferTheAuthenticatorAppItsLink() {
        val (main, account) = openAccountTab()
        account.click(R.string.pref_security)
        val security = openStarted(SecuritySettingsActivity::class.java, main)
        val screen = security.top() as PreferenceFragmentCompat
        val twoFa = screen.findPreference<Preference>(security.getString(R.string.pref_2fa_account))!!
        // Waits until the row is visible and reads off, which is where a user without two-factor
        // starts.
        waitFor { twoFa.isVisible && twoFa.summary == security.getString(R.string.exchange_switch_off) }

        twoFa.performClick()
        tapSheetRow("Google Authenticator")
        waitFor { security.top() is TwoFactorFragment }
        // Choosing the authenticator app shows the two-factor step and starts a VIEW of an otpauth
        // link whose label holds the issuer and the e-mail.
        val otpauth = shadowOf(security).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, otpauth.action)
        assertTrue(otpauth.data.toString().startsWith("otpauth://totp/Beldarex:$email?secret="))
    }

    /** The code TwoFaActivity asks for, from [from], sent. */
    private fun answerTwoFa(from: Activity): Activity {
        val check = openStarted(TwoFaActivity::class.java, from)
        check.findViewById<EditText>(R.id.code).setText(server.lastTwoFaCode)
        check.findViewById<View>(R.id.next).performClick()
        return check
    }

    @Test
    fun twoFactorBySmsIsAskedAtPasswordChangeAndLogInUntilItIsDisabled() {
        val (main, account) = openAccountTab()
        account.click(R.string.pref_security)
        val security = openStarted(SecuritySettingsActivity::class.java, main)
        val twoFa = (security.top() as PreferenceFragmentCompat).findPreference<Preference>(security.getString(R.string.pref_2fa_account))!!
        waitFor { twoFa.isVisible }
        twoFa.performClick()
        tapSheetRow("SMS authentication")
        waitFor { security.top()?.view != null }
        val sms = security.top()!!.requireView()
        sms.findViewById<com.hbb20.CountryCodePicker>(R.id.ccp).setCountryForNameCode("TW")
        // the number holds the country code's digits again (886)
        (sms.findViewById<TextInputLayout>(1)).editText!!.setText("988612345")
        val send = sms.findViewById<FancyButton>(2)
        waitFor { send.isEnabled }
        send.performClick()
        waitFor { security.top() is TwoFactorFragment }
        val step = security.top()!!.requireView()
        // The step's code field and button also use ids 1 and 2; the code typed is the one the
        // server last sent.
        type(server.lastTwoFaCode!!, step.findViewById(1))
        step.findViewById<View>(2).performClick()
        // the change waits for the e-mail link, as the success screen says
        waitFor { security.top() is VerifySuccessFragment }
        // The server keeps two-factor at none until the mailed link is followed.
        assertEquals("none", server.user(email)!!.twoFa)
        followMail("confirmEnable2FA")
        assertEquals("sms", server.user(email)!!.twoFa)
        // The stored phone joins the country code and the national number with a space.
        assertEquals("+886 988612345", server.user(email)!!.phone)
        security.onBackPressed()
        // Going back returns to the preference list, whose two-factor row must now read on.
        waitFor { security.top() is PreferenceFragmentCompat && twoFa.summary == security.getString(R.string.exchange_switch_on) }

        // a password change now asks for the code
        val form = openPasswordChange(security)
        fill(form, password, "N3w-Passw0rd-Quartz", "N3w-Passw0rd-Quartz")
        val change = form.findViewById<FancyButton>(4)
        waitFor { change.isEnabled }
        change.performClick()
        // With two-factor on, the password change starts TwoFaActivity, and the server takes the
        // new password only after the code is sent.
        answerTwoFa(security)
        waitFor { server.user(email)!!.password == "N3w-Passw0rd-Quartz" }

        // so does the log-in: a wrong code is refused, the right one goes on
        account.click(R.string.pref_logout)
        // Drops the main screen the log-out started, so nothing from the log-out is taken below.
        shadowOf(main).clearNextStartedActivities()
        val login = logIn(email, "N3w-Passw0rd-Quartz")
        val codeInput = open(CodeInputActivity::class.java, shadowOf(login).nextStartedActivity)
        val next = codeInput.findViewById<View>(R.id.next)
        val code = codeInput.findViewById<EditText>(R.id.code)
        // A five-digit code is too short, so next stays disabled.
        code.setText("12345")
        assertFalse(next.isEnabled)
        val right = server.lastTwoFaCode!!
        // A wrong six-digit code: 000000, or 111111 when the right code happens to be 000000.
        code.setText(if (right == "000000") "111111" else "000000")
        next.performClick()
        val layout = codeInput.findViewById<TextInputLayout>(R.id.code_input_layout)
        waitFor { layout.error != null }
        // The error string holds a placeholder, so only the text before its first brace is
        // compared.
        assertTrue(layout.error.toString().startsWith(codeInput.getString(R.string.exchange_login_invalid_code).substringBefore("{")))
        assertNull(SessionManager.getInstance().jwt?.accessTokenId)
        // The field is typed into again only once it is enabled after the refusal.
        waitFor { code.isEnabled }
        code.setText(right)
        next.performClick()
        // The right code leads to the PIN guide, started for a result, and an access token is set.
        waitFor { shadowOf(codeInput).peekNextStartedActivityForResult()?.intent?.component?.className == PinCodeGuideActivity::class.java.name }
        assertNotNull(SessionManager.getInstance().jwt?.accessTokenId)

        // disabling takes the code, then the mailed link
        val (main2, account2) = openAccountTab(codeInput)
        account2.click(R.string.pref_security)
        val security2 = openStarted(SecuritySettingsActivity::class.java, main2)
        val twoFa2 = (security2.top() as PreferenceFragmentCompat).findPreference<Preference>(security2.getString(R.string.pref_2fa_account))!!
        waitFor { twoFa2.summary == security2.getString(R.string.exchange_switch_on) }
        twoFa2.performClick()
        tapSheetRow(security2.getString(R.string.exchange_two_factor_disable))
        val check = answerTwoFa(security2)
        waitFor { check.isFinishing }
        // check's result is handed back to the security screen by hand; that is what moves the
        // screen to the success step.
        shadowOf(security2).receiveResult(check.intent, shadowOf(check).resultCode, shadowOf(check).resultIntent)
        waitFor { security2.top() is VerifySuccessFragment }
        followMail("confirmDisable2FA")
        // Only the mailed disable link turns two-factor off on the server.
        assertEquals("none", server.user(email)!!.twoFa)

        security2.onBackPressed()
        waitFor { security2.top() is PreferenceFragmentCompat }
        (security2.top() as PreferenceFragmentCompat).click(R.string.pref_pin_code)
        val pin = shadowOf(security2).nextStartedActivity
        assertEquals(PinCodeActivity::class.java.name, pin.component!!.className)
        // The PIN row starts PinCodeActivity with a type extra of 2; the default of 0 would show
        // the extra was not set.
        assertEquals(2, pin.getIntExtra("type", 0))
    }

    /** The security screen from the Account tab's row. */
    private fun openSecurity(): SecuritySettingsActivity {
        val (main, account) = openAccountTab()
        account.click(R.string.pref_security)
        return openStarted(SecuritySettingsActivity::class.java, main)
    }

    private fun openPasswordChange(security: SecuritySettingsActivity): View {
        (security.top() as PreferenceFragmentCompat).click(R.string.pref_change_password)
        waitFor { security.top() is PasswordChangeFragment }
        return security.top()!!.requireView()
    }

    /**
     * Ids 1, 2 and 3 take the old, new and confirmation passwords in that order; the button below
     * is id 4.
     */
    private fun fill(form: View, old: String, new: String, confirm: String) {
        form.findViewById<TextInputLayout>(1).editText!!.setText(old)
        form.findViewById<TextInputLayout>(2).editText!!.setText(new)
        form.findViewById<TextInputLayout>(3).editText!!.setText(confirm)
    }

    @Test
    fun changePassword() {
        val security = openSecurity()
        val form = openPasswordChange(security)
        fill(form, password, "N3w-Passw0rd-Quartz", "N3w-Passw0rd-Quartz")
        val send = form.findViewById<FancyButton>(4)
        waitFor { send.isEnabled }
        send.performClick()
        // Waits both for the server to hold the new password and for the form to leave the
        // container; a toast then reports success.
        waitFor { server.user(email)!!.password == "N3w-Passw0rd-Quartz" && security.top() !is PasswordChangeFragment }
        assertEquals(security.getString(R.string.exchange_setting_change_password_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun passwordChangeRefusesWeakOrMismatchedPasswordsAndShowsAWrongOne() {
        val security = openSecurity()
        val form = openPasswordChange(security)
        val send = form.findViewById<FancyButton>(4)
        fill(form, password, "password1", "password1")
        // View 6 shows the strength label; while it reads Weak, send stays disabled.
        waitFor { form.findViewById<TextView>(6).text == "Weak" }
        assertFalse(send.isEnabled)
        // The confirmation lacks the last character, which puts the mismatch error on field 3.
        fill(form, password, "N3w-Passw0rd-Quartz", "N3w-Passw0rd-Quart")
        waitFor { form.findViewById<TextInputLayout>(3).error == security.getString(R.string.exchange_validator_password_confirmation_mismatch) }
        assertFalse(send.isEnabled)

        // A wrong old password still enables send. The server's refusal shows on field 1, and the
        // stored password is unchanged.
        fill(form, "not-my-password1", "N3w-Passw0rd-Quartz", "N3w-Passw0rd-Quartz")
        waitFor { send.isEnabled }
        send.performClick()
        waitFor { form.findViewById<TextInputLayout>(1).error == security.getString(R.string.exchange_login_invalid_password) }
        assertEquals(password, server.user(email)!!.password)
    }

    @Test
    fun priceAlertsAreCreatedWithThePairPickerEditedAndDeleted() {
        // the account tab's settings, then price alerts
        val main = openMainLoggedIn(server, email)
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_account
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<AccountSettingsFragment2>().singleOrNull()?.isResumed == true }
        main.invalidateOptionsMenu()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings))
        val settings = openStarted(SettingsActivity::class.java, main)
        (settings.top() as AccountSettingsFragment).click(R.string.pref_price_alert)
        val alerts = openStarted(PriceAlertsActivity::class.java, settings)
        val rows = alerts.findViewById<RecyclerView>(R.id.recycler_view)
        // Read afresh on each call because the container's fragment changes between steps.
        fun form() = alerts.top()!!.requireView()
        // Overwrites the prefilled price, waits for add to enable and clicks it; an empty
        // container marks the save as done.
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
        // Opens a blank form, picks the pair in a ChooseTradingPairActivity built from the form's
        // request, passes the result back and saves.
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
            // Spaces are stripped from each title before comparing, and exactly one row must
            // match.
            val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
                .single { it.findViewById<TextView>(R.id.trading_pair_title).text.toString().replace(" ", "") == pair }
            row.performClick()
            assertTrue(picker.isFinishing)
            shadowOf(alerts).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            assertEquals(pair, form().findViewById<FancyButton>(R.id.trading_pair_btn).text.toString())
            save(price)
        }
        // Here titles are matched exactly, spaces kept, and only among the laid-out children.
        fun row(pair: String): View? {
            rows.layOutRows()
            return (0 until rows.childCount).map { rows.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.trading_pair_title).text.toString() == pair }
        }
        // Read under the server's lock and normalized: 25000 stays 25000 (toPlainString undoes the
        // 2.5E+4 that stripTrailingZeros gives), and 0.50 becomes 0.5.
        val saved = { synchronized(server.lock) { server.user(email)!!.priceAlerts.associate { it.pair to it.price.stripTrailingZeros().toPlainString() } } }

        addAlert("ETH/BTC", "0.5")
        addAlert("BTC/USDT", "25000")
        // The picker's ETH/BTC is stored on the server as ETH-BTC.
        assertEquals(mapOf("ETH-BTC" to "0.5", "BTC-USDT" to "25000"), saved())
        waitFor { rows.adapter!!.itemCount == 2 }

        // a row opens its alert to edit the price
        row("ETH/BTC")!!.performClick()
        waitFor { alerts.top()?.view != null }
        // Editing keeps the pair fixed, so its button is disabled.
        assertFalse(form().findViewById<FancyButton>(R.id.trading_pair_btn).isEnabled)
        save("0.6")
        assertEquals(mapOf("ETH-BTC" to "0.6", "BTC-USDT" to "25000"), saved())
        waitFor { row("ETH/BTC")?.findViewById<TextView>(R.id.alert_price)?.text?.toString() == "0.6" }

        // a price the server refuses shows the request error on the form
        row("BTC/USDT")!!.performClick()
        waitFor { alerts.top()?.view != null }
        // A price of 0 is refused; the form stays open and shows the request error in its
        // snackbar.
        form().findViewById<CobxEditText>(R.id.price_alert_form_price).text = "0"
        form().findViewById<FancyButton>(R.id.add_btn).performClick()
        waitFor { form().findViewById<TextView>(R.id.snackbar_text)?.text?.toString() == alerts.getString(R.string.exchange_general_request_error) }

        // the edit form's menu deletes the alert
        alerts.invalidateOptionsMenu()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // the form handles the item but answers false, so what the click returns tells nothing
        shadowOf(alerts).clickMenuItem(R.id.action_delete)
        waitFor { alerts.top() == null }
        // Only the edited ETH-BTC alert remains after the delete.
        assertEquals(mapOf("ETH-BTC" to "0.6"), saved())
        waitFor { rows.adapter!!.itemCount == 1 }
    }

    @Test
    fun pointsAreShownAndClaimed() {
        // 12.5 claimable points are set on the user the server returns, before the log-in.
        server.addUser(email, password, verified = true).points.toBeClaimed = BigDecimal("12.5")
        val (main, account) = openAccountTab()
        account.click(R.string.pref_cob_points)
        val points = openStarted(CobPointActivity::class.java, main)
        val binding = androidx.databinding.DataBindingUtil.findBinding<app.databinding.ActionStateBinding>(points.findViewById<View>(R.id.multiStateView))!!
        waitFor { binding.button.isEnabled }
        assertTrue(binding.titleText.text.toString().startsWith(points.getString(R.string.exchange_claimable_cob_points) + ": 12.5"))
        binding.button.performClick()
        waitFor { binding.descriptionText.text.toString() == points.getString(R.string.exchange_setting_cob_point) + ": 12.5" }
        // compareTo rather than equals, because BigDecimal equals also compares scale, so 12.5 and
        // 12.50 would differ.
        assertEquals(0, BigDecimal("12.5").compareTo(server.user(email)!!.points.total))
        // signum of 0 means nothing is left to claim, whatever the scale.
        assertEquals(0, server.user(email)!!.points.toBeClaimed.signum())
    }

    @Test
    fun pointsAsFeeIsToggledAndKept() {
        val (main, _) = openAccountTab()
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings))
        val settings = openStarted(SettingsActivity::class.java, main)
        (settings.top() as PreferenceFragmentCompat).click(R.string.pref_use_cob_as_fee)
        // The row starts CobAsFeeActivity for a result, and the activity is built from that
        // intent.
        val activity = open(CobAsFeeActivity::class.java, shadowOf(settings).nextStartedActivityForResult.intent)
        val binding = androidx.databinding.DataBindingUtil.findBinding<app.databinding.CobPointsBinding>(activity.findViewById<View>(R.id.cob_points_title))!!
        assertEquals(activity.getString(R.string.exchange_funds_withdrawal_use_cob_as_fee), activity.findViewById<TextView>(R.id.cob_points_title).text.toString())
        waitFor { binding.pointsSwitch.isEnabled }
        assertFalse(binding.pointsSwitch.isChecked)
        (binding.pointsSwitch.parent.parent as View).performClick()
        waitFor { binding.pointsSwitch.isEnabled && binding.pointsSwitch.isChecked }
        // The choice is saved on the server as the string true under use_cob_as_fee.
        assertEquals("true", server.user(email)!!.preferences["use_cob_as_fee"].asString)

        (settings.top() as PreferenceFragmentCompat).click(R.string.pref_use_cob_as_fee)
        // A new instance loads the saved choice, so its switch must start checked.
        val again = open(CobAsFeeActivity::class.java, shadowOf(settings).nextStartedActivityForResult.intent)
        val switch = androidx.databinding.DataBindingUtil.findBinding<app.databinding.CobPointsBinding>(again.findViewById<View>(R.id.cob_points_title))!!.pointsSwitch
        waitFor { switch.isEnabled }
        assertTrue(switch.isChecked)
    }

    @Test
    fun contactUsSendsARequestWithAnAttachmentFromTheUsersEmail() {
        val (main, account) = openAccountTab()
        account.click(R.string.pref_contact_us)
        val contact = openStarted(ContactUsActivity::class.java, main)
        // the e-mail comes from the account: no field asks for it
        assertEquals(View.GONE, contact.findViewById<View>(R.id.requestEmail).visibility)
        // The camera permission is granted before the attach sheet is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        contact.findViewById<EditText>(R.id.requestDescription).setText("My withdrawal is stuck")
        shadowOf(contact).clickMenuItem(R.id.action_attach)
        tapSheetRow(contact.getString(R.string.exchange_gallery))
        val pick = shadowOf(contact).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // A three-byte temp file is returned as the picked picture's file URI.
        val picture = File.createTempFile("receipt", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(contact).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitFor { contact.attachments.size == 1 && contact.isAttachmentStateEmpty() }

        contact.invalidateOptionsMenu()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        contact.findViewById<View>(R.id.send).performClick()
        // Sending finishes the screen, and a toast then says the ticket was sent.
        waitFor { contact.isFinishing }
        assertEquals(contact.getString(R.string.exchange_contact_us_ticket_sent), ShadowToast.getTextOfLatestToast())
    }
}
