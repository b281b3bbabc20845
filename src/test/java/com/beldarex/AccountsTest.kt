/*
 * Drives the account flows end to end under Robolectric against a fake server held by a JUnit
 * rule: log-in, new-device confirmation, registration and its form rules, email verification,
 * password reset, PIN setup with the app lock, and session expiry. The helpers open each screen
 * from the intent the previous screen started, type into TextInputLayouts and follow links read
 * from the fake server's outbox, so every test walks the screens in the order the app starts them.
 * Results are checked on both sides: the session stored in PreferenceStore and what the server
 * recorded (users, mails, log-in counts). Server state lives in the rule, so most tests add their
 * users or GeoIp entries before launching anything.
 */
package com.beldarex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.main.PreferenceStore
import com.beldarex.exchange.R
import com.beldarex.features.wallet.deposit.guide.DepositGuideActivity
import com.beldarex.exchange.features.register.RegisterActivity
import com.beldarex.features.authentication.ConfirmActivity
import com.beldarex.features.authentication.ForgotPasswordActivity
import com.beldarex.features.authentication.PrivacyActivity
import com.beldarex.features.authentication.VerifyActivity
import com.beldarex.features.authentication.VerifyDeviceActivity
import com.beldarex.features.authentication.login.LoginActivity
import com.beldarex.features.authentication.login.PinCodeActivity
import com.beldarex.features.authentication.login.PinCodeGuideActivity
import com.beldarex.features.main.NewMainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.beldarex.model.JwtPayload
import com.beldarex.widget.CustomTextInputLayout
import com.google.android.material.textfield.TextInputLayout
import exchange.server.GeoIp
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
import org.robolectric.shadows.ShadowToast

/**
 * Activities run on the JVM here, and the main looper is idled explicitly wherever a test needs
 * posted work to have run before it asserts.
 */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    @get:Rule
    val serverRule = ServerRule()

    /**
     * A getter rather than a stored field, so it reads the rule's server on every access instead
     * of capturing it when the test instance is built.
     */
    private val server get() = serverRule.server
    /**
     * Read on each access from Robolectric, which provides a fresh application for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Null means no session is stored, which the wrong-password, device-check and expiry tests
     * rely on.
     */
    private val storedJwt: JwtPayload? get() = PreferenceStore.getInstance().jwt as JwtPayload?

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        // Checks that the intent really targets type, either by its explicit component or, for
        // implicit intents such as a mailed link, by what the package manager resolves. A wrong
        // routing then fails here instead of silently opening the expected screen.
        assertEquals(type.name, intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        // setClassName makes the intent explicit before building. setup() runs create, start and
        // resume, and visible() attaches the window so that clicks and layout behave as on a
        // device.
        return Robolectric.buildActivity(type, intent.setClassName(app, type.name)).setup().visible().get()
    }

    /**
     * Returns the next started intent and removes it from the shadow's queue, so two calls in a
     * row read two different starts.
     */
    private fun nextStarted(from: Activity): Intent {
        // The wait peeks rather than pops, so the intent it is waiting for is still queued for the
        // line below.
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /**
     * editText!! throws if the layout wraps no EditText; setText fires the screen's text watchers,
     * which is what drives the validation under test.
     */
    private fun type(activity: Activity, layout: Int, text: String) =
        activity.findViewById<TextInputLayout>(layout).editText!!.setText(text)

    /** Welcome → privacy → register form → sign up; returns the register screen once it has routed on. */
    private fun signUp(email: String, password: String): RegisterActivity {
        // Maps the loopback address to a TW entry before the app starts; registerFormRules sets
        // the same entry before opening the form.
        server.geoIp["127.0.0.1"] = GeoIp("TW", null)
        val welcome = launchApp()
        welcome.findViewById<View>(R.id.welcome_sign_up).performClick()
        val privacy = open(PrivacyActivity::class.java, nextStarted(welcome))
        privacy.findViewById<CheckBox>(R.id.privacy_accept).isChecked = true
        privacy.findViewById<CheckBox>(R.id.terms_accept).isChecked = true
        privacy.findViewById<View>(R.id.next).performClick()
        val register = open(RegisterActivity::class.java, nextStarted(privacy))
        type(register, R.id.register_email_input_layout, email)
        type(register, R.id.register_password_input_layout, password)
        type(register, R.id.register_confirm_password_input_layout, password)
        register.findViewById<CheckBox>(R.id.register_checkbox_terms).isChecked = true
        register.findViewById<CheckBox>(R.id.register_checkbox_regions).isChecked = true
        val signUp = register.findViewById<FancyButton>(R.id.register_sign_up)
        // The button enables only after the fields and both boxes validate, so it is waited for
        // rather than clicked at once.
        waitFor { signUp.isEnabled }
        signUp.performClick()
        // Stops on either outcome, a routed screen or a toast such as a taken address; the caller
        // checks which one it got.
        waitFor { shadowOf(register).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0 }
        return register
    }

    /** Follows the link of the last mail of [kind] sent to [email], as the mail app hands it to the app. */
    private fun followMail(email: String, kind: String): ConfirmActivity {
        // last picks the newest matching mail, so after a resend the latest link is followed; it
        // throws if no such mail was sent.
        val link = server.emails.last { it.to == email && it.kind == kind }.link
        // The intent names the package but no class, so open's assertion checks that the app's
        // intent filter resolves the link to ConfirmActivity.
        val confirm = open(ConfirmActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName))
        // The link is taken as handled once the confirm screen finishes.
        waitFor { confirm.isFinishing }
        return confirm
    }

    /** Moves the app lock's last-active time back, as if [millis] had passed (the lock reads the wall clock). */
    private fun idle(millis: Long) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Shifts the stored time back instead of advancing a clock, e.g. a stored 1_000_000 with
        // idle(301_000) becomes 699_000; a missing key reads as 0. commit writes synchronously, so
        // the next resume already sees the value.
        prefs.edit().putLong("LAST_ACTIVE_MILLIS", prefs.getLong("LAST_ACTIVE_MILLIS", 0) - millis).commit()
    }

    private fun enterPin(pin: PinCodeActivity, digits: String) = digits.forEach {
        // Finds each button by resource name, e.g. digit '4' looks up pin_code_button_4, so digits
        // must match the layout's ids.
        pin.findViewById<View>(pin.resources.getIdentifier("pin_code_button_$it", "id", pin.packageName)).performClick()
    }

    @Test
    fun logInStoresTheSessionAndOpensThePinGuide() {
        val user = server.addUser("ann@example.com", "Secret123", verified = true)
        val login = logIn("ann@example.com", "Secret123")
        val next = shadowOf(login).nextStartedActivityForResult
        assertEquals(PinCodeGuideActivity::class.java.name, next.intent.component!!.className)
        // The guide is started for a result with this request code; the PIN test later hands its
        // result back through receiveResult.
        assertEquals(33, next.requestCode)
        assertEquals(user.id, storedJwt!!.userId)
        assertEquals(1, user.loginCount)
        // A non-blank token id marks a complete session, unlike the device-check case, where it
        // stays null until the mailed link is followed.
        assertTrue(storedJwt!!.accessTokenId!!.isNotBlank())
    }

    @Test
    fun logInButtonWaitsForValidFieldsAndAWrongPasswordIsShownAtItsField() {
        server.addUser("bob@example.com", "Secret123", verified = true)
        val welcome = launchApp()
        welcome.findViewById<View>(R.id.welcome_login).performClick()
        val login = open(LoginActivity::class.java, nextStarted(welcome))
        val button = login.findViewById<View>(R.id.login_log_in)
        type(login, R.id.login_email_input_layout, "not-an-email")
        type(login, R.id.login_password_input_layout, "Secret123")
        // A wait whose condition already holds, letting queued validation run once before the
        // disabled state is checked.
        waitFor { true }
        assertFalse(button.isEnabled)
        type(login, R.id.login_email_input_layout, "bob@example.com")
        type(login, R.id.login_password_input_layout, "Wrong999")
        waitFor { button.isEnabled }
        button.performClick()
        val passwordLayout = login.findViewById<CustomTextInputLayout>(R.id.login_password_input_layout)
        waitFor { passwordLayout.error != null }
        // Only the text before the first "{" is compared, because the resource has a placeholder
        // that is filled in at run time.
        assertTrue(passwordLayout.error.toString().startsWith(login.getString(R.string.exchange_login_invalid_password).substringBefore("{")))
        assertNull(storedJwt)
        // A rejected log-in starts no screen at all.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun aNewDeviceIsConfirmedByTheMailedLinkAndLogInGoesOn() {
        val user = server.addUser("cid@example.com", "Secret123", verified = true, verifyNewDevices = true)
        val login = logIn("cid@example.com", "Secret123")
        // The device check takes the place of the PIN guide, and no full session exists yet.
        val verify = open(VerifyDeviceActivity::class.java, shadowOf(login).nextStartedActivity)
        assertNull(storedJwt?.accessTokenId)
        followMail("cid@example.com", "confirmDevice")
        waitFor { shadowOf(verify).peekNextStartedActivity() != null }
        assertEquals(PinCodeGuideActivity::class.java.name, shadowOf(verify).nextStartedActivity.component!!.className)
        // A second read returning null proves exactly one screen was started after confirmation.
        assertNull(shadowOf(verify).nextStartedActivity)
        assertEquals(user.id, storedJwt!!.userId)
        assertEquals(1, user.loginCount)
        // the phone keeps the device id the server gave it: the next log-in from it needs no check
        val again = logIn("cid@example.com", "Secret123")
        // The repeat log-in routes straight to the guide, and the mail count below shows that no
        // second confirmation was sent.
        assertEquals(PinCodeGuideActivity::class.java.name, shadowOf(again).nextStartedActivityForResult.intent.component!!.className)
        assertEquals(1, server.emails.count { it.to == "cid@example.com" && it.kind == "confirmDevice" })
    }

    @Test
    fun registerSendsTheFormAndOpensEmailVerification() {
        val register = signUp("eve@example.com", "kX9#vQ2!mZ7\$pL4")
        val verify = shadowOf(register).nextStartedActivity
        assertEquals(VerifyActivity::class.java.name, verify.component!!.className)
        // The verification screen is handed a token extra by the register screen.
        assertNotNull(verify.getStringExtra("token"))
        assertTrue(register.isFinishing)
        val user = server.user("eve@example.com")!!
        assertFalse(user.emailVerified)
        // single fails unless exactly one mail went to the address, and that mail must be the
        // confirmation.
        assertEquals("confirmMail", server.emails.single { it.to == "eve@example.com" }.kind)
    }

    @Test
    fun registerFormRules() {
        server.addUser("fay@example.com", "Secret123", verified = true)
        server.geoIp["127.0.0.1"] = GeoIp("TW", null)
        // Built directly from a deep link, skipping the welcome and privacy screens that signUp
        // walks through.
        val register = Robolectric.buildActivity(RegisterActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://exchange.example/register"))).setup().visible().get()
        val signUp = register.findViewById<FancyButton>(R.id.register_sign_up)
        val errors = register.findViewById<TextView>(R.id.register_error_messages)
        val strength = register.findViewById<TextView>(R.id.register_password_strength_text)
        register.findViewById<CheckBox>(R.id.register_checkbox_terms).isChecked = true
        register.findViewById<CheckBox>(R.id.register_checkbox_regions).isChecked = true
        type(register, R.id.register_email_input_layout, "fay@example.com")
        // a weak password, then one that differs from its confirmation
        type(register, R.id.register_password_input_layout, "password")
        type(register, R.id.register_confirm_password_input_layout, "password")
        // The strength label follows each edit; this password rates Weak and its rule message
        // follows.
        waitFor { strength.text.toString() == "Weak" }
        waitFor { errors.text.contains(register.getString(R.string.exchange_validator_password_strength_failed)) }
        assertFalse(signUp.isEnabled)
        type(register, R.id.register_password_input_layout, "kX9#vQ2!mZ7\$pL4")
        waitFor { strength.text.toString() == "Strong" }
        // The password is now strong but the confirmation still holds the old one, so the mismatch
        // message replaces the strength one.
        waitFor { errors.text.contains(register.getString(R.string.exchange_validator_password_different)) }
        assertFalse(signUp.isEnabled)
        type(register, R.id.register_confirm_password_input_layout, "kX9#vQ2!mZ7\$pL4")
        // The error text empties only when every rule passes, and only then does sign-up enable.
        waitFor { signUp.isEnabled && errors.text.isEmpty() }
        // unchecking the region box disables sign-up again
        register.findViewById<CheckBox>(R.id.register_checkbox_regions).isChecked = false
        // Every rule is re-checked on each change, so one unchecked box is enough to disable the
        // button.
        waitFor { !signUp.isEnabled }
        register.findViewById<CheckBox>(R.id.register_checkbox_regions).isChecked = true
        waitFor { signUp.isEnabled }
        // a taken address gets its own message; another address can then be sent
        signUp.performClick()
        // A taken address is reported by a toast, no screen opens, and the server still holds one
        // user with that address.
        waitFor { ShadowToast.showedToast(register.getString(R.string.exchange_login_email_exists)) }
        assertNull(shadowOf(register).nextStartedActivity)
        assertEquals(1, server.users.count { it.email == "fay@example.com" })
        type(register, R.id.register_email_input_layout, "fay2@example.com")
        waitFor { signUp.isEnabled }
        signUp.performClick()
        assertEquals(VerifyActivity::class.java.name, nextStarted(register).component!!.className)
        assertNotNull(server.user("fay2@example.com"))
    }

    @Test
    fun emailVerificationCountsDownResendAndLogsInOnceTheMailLinkIsFollowed() {
        val register = signUp("gus@example.com", "kX9#vQ2!mZ7\$pL4")
        val verify = open(VerifyActivity::class.java, shadowOf(register).nextStartedActivity)
        val resend = verify.findViewById<FancyButton>(R.id.verify_resend)
        assertFalse(resend.isEnabled)
        // While the countdown runs the resend button stays disabled and shows the remaining time
        // in its label.
        waitFor { resend.text.toString() == "Resend(4:59)" }
        followMail("gus@example.com", "confirmMail")
        val description = verify.findViewById<TextView>(R.id.verify_description)
        waitFor { description.text.toString() == verify.getString(R.string.exchange_email_verification_success_hint) }
        val user = server.user("gus@example.com")!!
        assertTrue(user.emailVerified)
        assertEquals(user.id, storedJwt!!.userId)
        // Once verification succeeds the same button is enabled and relabelled to continue, and
        // clicking it opens the PIN guide.
        assertTrue(resend.isEnabled)
        assertEquals(verify.getString(R.string.exchange_email_verification_enter), resend.text.toString())
        resend.performClick()
        assertEquals(PinCodeGuideActivity::class.java.name, nextStarted(verify).component!!.className)
        // the link works once
        followMail("gus@example.com", "confirmMail")
        // Following the same link a second time is rejected with the invalid-token toast.
        assertTrue(ShadowToast.showedToast(verify.getString(R.string.exchange_email_verification_error_invalid_token)))
    }

    @Test
    fun forgotPasswordMailsAResetLink() {
        server.addUser("hal@example.com", "Secret123", verified = true)
        val welcome = launchApp()
        welcome.findViewById<View>(R.id.welcome_login).performClick()
        val login = open(LoginActivity::class.java, nextStarted(welcome))
        login.findViewById<View>(R.id.login_forgot_password).performClick()
        val forgot = open(ForgotPasswordActivity::class.java, nextStarted(login))
        val send = forgot.findViewById<View>(R.id.forgot_password_send)
        type(forgot, R.id.forgot_password_email_input_layout, "nobody@example")
        assertFalse(send.isEnabled)
        type(forgot, R.id.forgot_password_email_input_layout, "nobody@example.com")
        send.performClick()
        val layout = forgot.findViewById<TextInputLayout>(R.id.forgot_password_email_input_layout)
        waitFor { layout.error?.toString() == forgot.getString(R.string.exchange_login_email_not_exists) }
        type(forgot, R.id.forgot_password_email_input_layout, "hal@example.com")
        send.performClick()
        waitFor { forgot.isFinishing }
        assertTrue(ShadowToast.showedToast(forgot.getString(R.string.exchange_login_forgot_password_just_sent)))
        assertEquals("resetPassword", server.emails.single { it.to == "hal@example.com" }.kind)
    }

    @Test
    fun pinIsSetAfterLogInAndAsksAgainAfterTheLockTimeout() {
        server.addUser("ida@example.com", "Secret123", verified = true)
        val login = logIn("ida@example.com", "Secret123")
        val guideIntent = shadowOf(login).nextStartedActivity
        val guide = open(PinCodeGuideActivity::class.java, guideIntent)
        guide.findViewById<View>(R.id.continue_btn).performClick()
        waitFor { guide.isFinishing }
        // Hands RESULT_OK back to the login screen as if the guide returned, which makes it start
        // PIN setup next.
        shadowOf(login).receiveResult(guideIntent, Activity.RESULT_OK, null)
        val setIntent = shadowOf(login).nextStartedActivity
        val set = open(PinCodeActivity::class.java, setIntent)
        val step = set.findViewById<TextView>(R.id.pin_code_step_textview)
        assertEquals(set.getString(R.string.exchange_authentication_create_pin_code), step.text.toString())
        enterPin(set, "123456")
        assertEquals(set.getString(R.string.exchange_authentication_confirm_pin_code), step.text.toString())
        enterPin(set, "654321")
        // a different confirmation starts over
        assertEquals(set.getString(R.string.exchange_authentication_create_pin_code), step.text.toString())
        // The matching pair that follows finishes the setup screen.
        enterPin(set, "123456")
        enterPin(set, "123456")
        assertTrue(set.isFinishing)
        shadowOf(login).receiveResult(setIntent, Activity.RESULT_OK, null)
        val mainIntent = nextStarted(login)
        assertEquals(NewMainActivity::class.java.name, mainIntent.component!!.className)
        // Clears the app-level start queue so later reads see only starts made after this point.
        shadowOf(app).clearNextStartedActivities()

        // the user leaves the main screen and comes back five minutes later: the PIN is asked
        val main = Robolectric.buildActivity(NewMainActivity::class.java, mainIntent).setup().visible()
        // a user with no deposits is offered the deposit guide, which the user leaves
        waitFor { shadowOf(main.get()).peekNextStartedActivity()?.component?.className == DepositGuideActivity::class.java.name }
        // Pops the deposit guide intent so that the unlock intent is the next one queued.
        shadowOf(main.get()).nextStartedActivity
        main.pause().stop()
        // 301_000 ms is one second over five minutes, just past the lock timeout the test is
        // about.
        idle(301_000L)
        main.restart().start().resume()
        val unlockIntent = nextStarted(main.get())
        assertEquals(PinCodeActivity::class.java.name, unlockIntent.component!!.className)
        // Paused because the PIN screen now covers the main screen.
        main.pause()
        val unlock = Robolectric.buildActivity(PinCodeActivity::class.java, unlockIntent).setup().get()
        enterPin(unlock, "000000")
        // A wrong PIN leaves the lock screen open.
        assertFalse(unlock.isFinishing)
        enterPin(unlock, "123456")
        assertTrue(unlock.isFinishing)
        // back on the main screen, the PIN is not asked again
        main.resume()
        // Runs work posted during resume, so any start it triggered would show up in the queue.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun anExpiredSessionIsClearedAndTheMainScreenOpens() {
        val main = openMainLoggedIn(server, "jo@example.com")
        assertNotNull(storedJwt)
        // Revoking server-side makes the app's next authorised call fail while its stored session
        // still looks valid.
        server.accounts.revokeSessions(server.user("jo@example.com")!!)
        // the Account tab asks for the user's points
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_account
        // The stored session is cleared once the failing call comes back.
        waitFor { storedJwt == null }
        val started = mutableListOf<String>()
        waitFor {
            // Drains every start from the app-level queue on each pass, since more than one screen
            // may be started, and collects their class names.
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { started += it.component!!.className }
            NewMainActivity::class.java.name in started
        }
        // the toast is posted to the main thread before the main screen is started
        shadowOf(Looper.getMainLooper()).idle()
        // Passes only after the looper idle above, because the toast is posted rather than shown
        // at once.
        assertTrue(ShadowToast.showedToast(main.getString(R.string.session_expired)))
    }
}
