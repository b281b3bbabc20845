package com.beldarex.features.authentication.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.Toast
import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import com.beldarex.widget.CustomTextInputLayout
import app.account.AccountRepositories.AccountRepositoryProvider
import app.auth.login.BothUnfocusedCombiner
import app.auth.login.EmailPatternMatcher
import app.auth.login.EnterKeyPredicate
import app.auth.login.ForgotPasswordClickListener
import app.auth.login.LoginButtonEnabledPredicate
import app.auth.login.LoginButtonEnabler
import app.auth.login.LoginEnabledCombiner
import app.auth.login.LoginRequestMapper
import app.common.openCampaignWebView
import app.common.parseErrorResponse
import app.common.showErrorResponse
import app.common.showInputError
import app.common.showToast
import app.common.simpleHandleApiError
import app.main.LockAwareActivity
import app.main.VerificationFactory
import app.util.StringUtils
import com.jakewharton.rxbinding2.view.RxView
import d.s.b.b.f_2
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mehdi.sakout.fancybuttons.FancyButton
import org.jetbrains.anko.internals.AnkoInternals
import retrofit2.HttpException
import unnamed.LoginFormConsumer
import unnamed.LoginResponseConsumer
import unnamed.StackTracePrinter2
import java.util.concurrent.TimeUnit

class LoginActivity : LockAwareActivity() {

    private val accountRepository = AccountRepositoryProvider.provide()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setTitle(R.string.exchange_login_login)

        // The !! throws if the layout holds no EditText, so both input layouts must wrap one.
        val emailField = findViewById<CustomTextInputLayout>(R.id.login_email_input_layout).editText!!
        val emailObservable = RxTextView.textChanges(emailField)

        val pswField = findViewById<CustomTextInputLayout>(R.id.login_password_input_layout).editText!!
        val psdObservable = RxTextView.textChanges(pswField)

        val emailIsValid = emailObservable.a(EmailPatternMatcher).c()

        f_2(findViewById<CustomTextInputLayout>(R.id.login_email_input_layout).editText!!)
            .a(emailIsValid, BothUnfocusedCombiner)
            .subscribe(
                LoginFormConsumer(0, this),
                StackTracePrinter2.instanceZero
            )

        StringUtils.wrap(
            true,
            Observable.a(
                emailIsValid,
                psdObservable,
                LoginEnabledCombiner()
            ).b(Schedulers.b())
        ).subscribe(
            LoginFormConsumer(1, this),
            StackTracePrinter2.instanceOne
        )

        emailIsValid.h()

        val logInBtn = findViewById<FancyButton>(R.id.login_log_in)
        // Enter on the password field and taps on the log-in button feed one pipeline, so both
        // pass the same enabled check, verification and request mapping.
        Observable.merge(RxView.keys(pswField, EnterKeyPredicate), RxView.clicks(logInBtn))
            .a(LoginButtonEnabledPredicate(this))
            .b(
                200,
                TimeUnit.MILLISECONDS
            )
            .b(LoginResponseConsumer(1, this))
            .a(LoginButtonEnabler(this))
            .flatMap(VerificationFactory.factory.create(this))
            .d()
            .b(
                AndroidSchedulers.from(Looper.getMainLooper(),
                    true))
            .flatMap(LoginRequestMapper(this))
            .doOnError(loginError(this))
            .d()
            .subscribe(
                LoginResponseConsumer(0, this),
                this::simpleHandleApiError
            )

        findViewById<Button>(R.id.login_forgot_password).setOnClickListener(ForgotPasswordClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            // Only RESULT_OK is routed here; an OK result with any other request code is dropped
            // without reaching super.
            Activity.RESULT_OK -> when (requestCode) {
                // The PIN code screen reports back with request code 11
                33 -> AnkoInternals.a(this, PinCodeActivity::class.java, 11, arrayOf<Pair<String, Any?>>("type" to 0))
                11 -> openCampaignWebView("/login")
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Non-HTTP errors are only printed, and an HTTP error whose body does not parse shows nothing
     * further here.
     */
    private fun loginError(c: Context): (Throwable) -> Unit = {
        it.printStackTrace()
        if (it is HttpException) {
            val errorResponse = it.parseErrorResponse()
            errorResponse?.apply {
                val requestID = requestId
                when (error.errorCode) {
                    ErrorCode.UnableToFindEmail -> {
                        this@LoginActivity.showInputError(
                            findViewById<CustomTextInputLayout>(R.id.login_email_input_layout),
                            R.string.exchange_login_email_not_exists,
                            true
                        )
                    }
                    ErrorCode.InvalidPassword -> {
                        // Only the invalid-password message is given the request id; the
                        // unknown-email message is not.
                        this@LoginActivity.showInputError(
                            findViewById<CustomTextInputLayout>(R.id.login_password_input_layout),
                            R.string.exchange_login_invalid_password,
                            true,
                            requestID
                        )
                    }
                    ErrorCode.RecoveryPasswordAlreadySent -> {
                        c.showToast(R.string.exchange_login_forgot_password_just_sent, Toast.LENGTH_SHORT)
                    }
                    ErrorCode.AccountTemporarilyLocked -> {
                        // The localized message carries a literal "{requestID}" placeholder that
                        // is replaced with the request id from the error response.
                        c.showToast(c.getString(R.string.exchange_login_account_locked)
                            .replace("{requestID}", requestID), Toast.LENGTH_SHORT)
                    }
                    else -> c.showErrorResponse(this)
                }
            }
        }
    }
}
