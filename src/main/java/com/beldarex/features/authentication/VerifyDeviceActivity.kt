/*
 * Runs the device verification screen by polling every second through DeviceVerifyRequestMapper,
 * then leads into the PIN setup flow. onCreate turns part of the description into clickable styled
 * text and wires the help button to a Zendesk contact screen. It also starts the polling chain,
 * whose results go to DeviceLoginConsumer. logLoginAndOpenGuide stops that chain, logs the login
 * event and opens the PIN guide with request 33. onActivityResult then opens the PIN screen with
 * request 11 and, when that succeeds, the login route.
 */
package com.beldarex.features.authentication

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView

import com.beldarex.exchange.R
import com.beldarex.features.accounts.ContactUsActivity
import com.beldarex.features.authentication.login.PinCodeActivity
import com.beldarex.features.authentication.login.PinCodeGuideActivity
import com.zendesk.sdk.model.access.AnonymousIdentity
import com.zendesk.sdk.model.access.Identity
import com.zendesk.sdk.network.impl.ZendeskConfig

import app.main.AnalyticsEventTracker
import app.main.LinkColorStyle
import app.main.LockAwareActivity
import app.main.OrderParams
import app.main.PreferenceStore
import app.main.SpannableStyler
import app.api.AccountRepository
import app.api.ApiService
import app.auth.rx.DeviceLoginConsumer
import app.auth.rx.DeviceRetryAllErrorsMapper
import app.auth.rx.DeviceVerifyRequestMapper
import app.common.simpleHandleApiError
import app.common.withLoading
import app.common.startMainActivity

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk25.coroutines.onClick

import mehdi.sakout.fancybuttons.FancyButton

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class VerifyDeviceActivity : LockAwareActivity() {
    private var subscription: Disposable? = null

    internal val accountRepository: AccountRepository = ApiService.AccountRepositoryProvider.provide()

    internal fun logLoginAndOpenGuide() {
        // The device is verified: polling stops, so the guide opens once.
        subscription?.dispose()
        // True only when a JWT is stored and its loginCount is exactly 1; a missing JWT gives
        // false.
        val isOneLogin = PreferenceStore.getInstance().jwt?.loginCount == 1
        AnalyticsEventTracker.trackEvent("account_logged_in", OrderParams(
                isOneLogin
        ))
        AnkoInternals.internalStartActivityForResult(this@VerifyDeviceActivity, PinCodeGuideActivity::class.java, 33, arrayOf())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_device)

        val styler = SpannableStyler()
        // The match is greedy and case-sensitive, running from "click" to the last ". " on the
        // same line. In "Not you? click here to get help. Thanks" it covers "click here to get
        // help. ".
        val pattern = Pattern.compile("click.*\\. ")
        val style = LinkColorStyle(styler, Color.WHITE)
        styler.items.add(styler.SpannablePatternItem(pattern, style, null))
        val description = findViewById<TextView>(R.id.verify_device_description)
        val spannable = SpannableStringBuilder(description.text)
        // Make every match of the registered patterns a styled clickable span
        for (item in styler.items) {
            val matcher = item.pattern.matcher(spannable)
            while (matcher.find()) {
                spannable.setSpan(styler.StyledClickableSpan(item), matcher.start(), matcher.end(), 0)
            }
        }
        description.text = spannable
        // Without LinkMovementMethod the clickable spans would not receive taps.
        description.movementMethod = LinkMovementMethod.getInstance()

        findViewById<FancyButton>(R.id.verify_contact_for_help).onClick {
            // Inside with, this is the email extra, so the activity has to be named as
            // this@VerifyDeviceActivity. The same address becomes the anonymous Zendesk identity
            // and the "email" extra of ContactUsActivity.
            with(intent.getStringExtra("email")) {
                val identity: Identity = AnonymousIdentity.Builder()
                        .withEmailIdentifier(this)
                        .build()
                ZendeskConfig.INSTANCE.setIdentity(identity)
                AnkoInternals.internalStartActivity(this@VerifyDeviceActivity, ContactUsActivity::class.java, arrayOf("email" to this))
            }
        }

        // Each one-second tick on the io scheduler becomes a device verification request.
        // retryWhen hands errors to DeviceRetryAllErrorsMapper, and errors it lets through go to
        // simpleHandleApiError.
        subscription = withLoading(true, Observable
                .interval(1, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(DeviceVerifyRequestMapper(this))
                .retryWhen(DeviceRetryAllErrorsMapper)
                .observeOn(Schedulers.io()))
                .subscribe(DeviceLoginConsumer(this), Consumer(this::simpleHandleApiError))
    }

    override fun onDestroy() {
        // logLoginAndOpenGuide may already have disposed this subscription; disposing it again has
        // no effect.
        subscription?.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        // 11: PIN screen finished, back to login; 33: PIN guide finished, open the PIN screen
        when (requestCode) {
            11 -> startMainActivity("/login")
            // Reusing request code 11 makes the PIN screen's OK result land in the login branch
            // above.
            33 -> AnkoInternals.internalStartActivityForResult(this, PinCodeActivity::class.java, 11, arrayOf("type" to 0))
        }
    }

}
