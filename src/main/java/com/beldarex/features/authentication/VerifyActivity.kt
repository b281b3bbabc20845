/*
 * Runs the email verification screen and keeps three RxJava chains alive while it is open. On
 * creation it reads the "action" and "token" extras. It starts a one-shot countdown chain and a
 * once-per-second polling chain with the token, and turns taps on the resend button into resend
 * requests. The rx helpers are each handed this activity, and the internal members are reachable
 * from them within the module. onDestroy disposes all three chains, and onActivityResult leads
 * from the PIN guide (33) to the PIN screen (11) and then to login.
 */
package com.beldarex.features.authentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.beldarex.exchange.R
import com.beldarex.features.authentication.login.PinCodeActivity

import app.main.LockAwareActivity
import app.api.AccountRepository
import app.api.ApiService.AccountRepositoryProvider
import app.auth.rx.CountdownRemainingMapper
import app.auth.rx.CountdownTickConsumer
import app.auth.rx.GuideClickListener
import app.auth.rx.JwtSaveConsumer
import app.auth.rx.LoginSuccessConsumer
import app.auth.rx.ResendCountdownStarter
import app.auth.rx.RetryAllErrorsMapper
import app.auth.rx.VerifyEmailRequestMapper
import app.auth.rx.VerifyResendRequestMapper
import app.common.handleHttpError
import app.common.setButtonText
import app.common.startMainActivity
import app.common.withLoading
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.internals.AnkoInternals

import mehdi.sakout.fancybuttons.FancyButton

import java.util.concurrent.TimeUnit

class VerifyActivity : LockAwareActivity() {

    /**
     * Handles for the countdown and polling chains; onDestroy disposes whichever are set.
     */
    internal var expirySubscription: Disposable? = null
    internal var pollingSubscription: Disposable? = null
    private var resendSubscription: Disposable? = null

    internal val accountRepository: AccountRepository = AccountRepositoryProvider.provide()

    /**
     * For 125 seconds, minutes is 2 and seconds is 125 - 120 = 5, so the label ends with "(2:05)".
     */
    internal fun showResendCountdown(remainingSecond: Long) {
        val minutes = TimeUnit.SECONDS.toMinutes(remainingSecond)
        val seconds = TimeUnit.SECONDS.toSeconds(remainingSecond) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(remainingSecond))
        val view = findViewById<FancyButton>(R.id.verify_resend)
        view.setText("${getString(R.string.exchange_email_verification_resend)}($minutes:${String.format("%02d", seconds)})")
    }

    /**
     * setOnClickListener replaces the listener that RxView.clicks installed, so later taps reach
     * GuideClickListener instead of the resend chain.
     */
    internal fun showVerificationSuccess(login: Boolean) {
        val logo = findViewById<ImageView>(R.id.verify_beldarex_logo)
        logo.setImageResource(R.drawable.ic_verify_success)
        val description = findViewById<TextView>(R.id.verify_description)
        description.setText(R.string.exchange_email_verification_success_hint)
        val resendView = findViewById<FancyButton>(R.id.verify_resend)
        resendView.setButtonText(R.string.exchange_email_verification_enter)
        resendView.setOnClickListener(GuideClickListener(this, login))
        resendView.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify)

        setTitle(R.string.exchange_two_factor_verify)

        // Only "password" changes the layout; any other value, or no extra, keeps the two-factor
        // title.
        when(intent.getStringExtra("action")) {
            "password" -> {
                setTitle(R.string.exchange_login_forgot_password)
                findViewById<ImageView>(R.id.verify_beldarex_logo).visibility = View.GONE
                findViewById<TextView>(R.id.verify_description).apply {
                    setText(R.string.exchange_login_forgot_password_just_sent)
                    gravity = Gravity.START
                }
            }
        }

        val token = intent.getStringExtra("token")

        startExpiryTimer()
        startPolling(token)

        // A tap within one second of an accepted tap is dropped, so taps at 0.0 s and 0.4 s send
        // one resend. The click moves to the main looper with asynchronous messages before the
        // request mapper runs, and results arrive on the io scheduler.
        resendSubscription = withLoading(true, RxView.clicks(findViewById<FancyButton>(R.id.verify_resend))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
                .flatMap(VerifyResendRequestMapper(this, token))
                .observeOn(Schedulers.io()))
                .subscribe(JwtSaveConsumer(this), Consumer(this::handleHttpError))
    }

    /**
     * Each one-second tick on the io scheduler is mapped to a verification request.
     * RetryAllErrorsMapper decides whether errors resubscribe the interval, and handleHttpError
     * gets only the errors it lets through.
     */
    internal fun startPolling(token: String) {
        pollingSubscription = Observable
                .interval(1, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(VerifyEmailRequestMapper(this, token))
                .retryWhen(RetryAllErrorsMapper)
                .subscribe(LoginSuccessConsumer(this), Consumer(this::handleHttpError))
    }

    /**
     * The single item passes throttleFirst at once because nothing precedes it;
     * ResendCountdownStarter turns it into the countdown.
     */
    internal fun startExpiryTimer() {
        expirySubscription = withLoading(true, Observable
                .just("")
                .throttleFirst(300, TimeUnit.SECONDS)
                .flatMap(ResendCountdownStarter(this))
                .map(CountdownRemainingMapper))
                .subscribe(CountdownTickConsumer(this))
    }

    /**
     * Disposing here stops the timers and pending requests from acting on a destroyed activity.
     */
    override fun onDestroy() {
        expirySubscription?.dispose()
        pollingSubscription?.dispose()
        resendSubscription?.dispose()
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
            33 -> AnkoInternals.internalStartActivityForResult(this, PinCodeActivity::class.java, 11, arrayOf("type" to 0))
        }
    }

}
