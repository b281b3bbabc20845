/*
 * Builds the login screen from reactive streams. Email text is mapped to a validity flag that one
 * focus-change stream and one combined validity-and-password stream share. Enter-key presses in
 * the password field and button clicks are merged, filtered, throttled, sent through a
 * verification step and mapped to login requests. loginError turns HTTP error codes into field
 * errors or toasts. onActivityResult moves a confirmed result from the verification request into
 * the PIN screen, and from there into the main screen.
 */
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
import app.api.ApiService.AccountRepositoryProvider
import app.auth.login.BothUnfocusedCombiner
import app.auth.login.EmailPatternMatcher
import app.auth.login.EnterKeyPredicate
import app.auth.login.ForgotPasswordClickListener
import app.auth.login.LoginButtonEnabledPredicate
import app.auth.login.LoginButtonEnabler
import app.auth.login.LoginEnabledCombiner
import app.auth.login.LoginRequestMapper
import app.common.parseErrorResponse
import app.common.showErrorResponse
import app.common.showInputError
import app.common.showToast
import app.common.simpleHandleApiError
import app.common.startMainActivity
import app.main.LockAwareActivity
import app.main.VerificationFactory
import com.jakewharton.rxbinding2.view.RxView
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

        // The `!!` makes a layout without an edit text fail here, at creation, rather than later
        // inside a stream.
        val emailField = findViewById<CustomTextInputLayout>(R.id.login_email_input_layout).editText!!
        val emailObservable = RxTextView.textChanges(emailField)

        val pswField = findViewById<CustomTextInputLayout>(R.id.login_password_input_layout).editText!!
        val psdObservable = RxTextView.textChanges(pswField)

        // publish() makes one shared mapping of the email text for both subscribers below, and
        // nothing flows until connect() is called.
        val emailIsValid = emailObservable.map(EmailPatternMatcher).publish()

        // focusChanges emits the current focus on subscription, before emailIsValid is connected,
        // so withLatestFrom drops that first event; later focus changes are paired with the latest
        // validity flag.
        RxView.focusChanges(findViewById<CustomTextInputLayout>(R.id.login_email_input_layout).editText!!)
            .withLatestFrom(emailIsValid, BothUnfocusedCombiner)
            .subscribe(
                LoginFormConsumer(0, this),
                StackTracePrinter2.instanceZero
            )

        // combineLatest waits until both the validity flag and the password have produced a value,
        // then emits again on every change of either.
        Observable.combineLatest(
            emailIsValid,
            psdObservable,
            LoginEnabledCombiner()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
            LoginFormConsumer(1, this),
            StackTracePrinter2.instanceOne
        )

        // Connecting only after both subscriptions exist means neither misses the initial value
        // that textChanges emits when the shared stream starts.
        emailIsValid.connect()

        val logInBtn = findViewById<FancyButton>(R.id.login_log_in)
        // throttleFirst keeps the first event of each 200 ms window, so an Enter press followed by
        // a click 100 ms later sends one request. Each retry() resubscribes after an error, and
        // doOnError runs loginError first, so a failed login is shown to the user while the
        // streams keep listening.
        Observable.merge(RxView.keys(pswField, EnterKeyPredicate), RxView.clicks(logInBtn))
            .filter(LoginButtonEnabledPredicate(this))
            .throttleFirst(
                200,
                TimeUnit.MILLISECONDS
            )
            .doOnNext(LoginResponseConsumer(1, this))
            .doOnTerminate(LoginButtonEnabler(this))
            .flatMap(VerificationFactory.verificationStep(this))
            .retry()
            .subscribeOn(
                AndroidSchedulers.from(Looper.getMainLooper(),
                    true))
            .flatMap(LoginRequestMapper(this))
            .doOnError(loginError(this))
            .retry()
            .subscribe(
                LoginResponseConsumer(0, this),
                this::simpleHandleApiError
            )

        findViewById<Button>(R.id.login_forgot_password).setOnClickListener(ForgotPasswordClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // With RESULT_OK, request codes other than 33 and 11 fall through the inner when and do
        // nothing; any other result code goes to the superclass.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                // The PIN code screen reports back with request code 11
                33 -> AnkoInternals.internalStartActivityForResult(this, PinCodeActivity::class.java, 11, arrayOf<Pair<String, Any?>>("type" to 0))
                11 -> startMainActivity("/login")
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * This returns a function so that it can be passed to doOnError. Only HttpException is
     * examined, and any other throwable is just printed. A null parsed response skips the ?.apply
     * block entirely.
     */
    private fun loginError(c: Context): (Throwable) -> Unit = {
        it.printStackTrace()
        if (it is HttpException) {
            val errorResponse = it.parseErrorResponse()
            errorResponse?.apply {
                // Inside apply, requestId and error are properties of the parsed error response.
                val requestID = requestId
                when (error.errorCode) {
                    ErrorCode.EMAIL_NOT_EXIST -> {
                        this@LoginActivity.showInputError(
                            findViewById<CustomTextInputLayout>(R.id.login_email_input_layout),
                            R.string.exchange_login_email_not_exists,
                            true
                        )
                    }
                    ErrorCode.INVALID_PASSWORD -> {
                        this@LoginActivity.showInputError(
                            findViewById<CustomTextInputLayout>(R.id.login_password_input_layout),
                            R.string.exchange_login_invalid_password,
                            true,
                            requestID
                        )
                    }
                    ErrorCode.TRY_AGAIN_LATER -> {
                        c.showToast(R.string.exchange_login_forgot_password_just_sent, Toast.LENGTH_SHORT)
                    }
                    ErrorCode.ACCOUNT_LOCKED -> {
                        // The message's literal {requestID} placeholder is replaced with the
                        // response's id, so "Locked ({requestID})" with id "r7" becomes "Locked
                        // (r7)".
                        c.showToast(c.getString(R.string.exchange_login_account_locked)
                            .replace("{requestID}", requestID), Toast.LENGTH_SHORT)
                    }
                    else -> c.showErrorResponse(this)
                }
            }
        }
    }
}
