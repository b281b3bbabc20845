/*
 * Builds the sign-up screen. It reads an optional referrer id from an opened link, turns the
 * email, password, confirm-password and two checkbox inputs into reactive streams, and combines
 * them into a form state passed to RegisterFormConsumer. Several streams are replayable and only
 * start once connect() is called, after the subscribers above them are attached. Sign-up clicks go
 * through a verification step and then a register request, and that chain sits in a
 * CompositeDisposable that onDestroy clears. buildErrorMessage turns three validity flags into one
 * newline-separated message.
 */
package com.beldarex.exchange.features.register

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.main.VerificationFactory
import app.api.AccountRepository
import app.api.ApiService.AccountRepositoryProvider
import app.common.applySchedulers
import app.common.simpleHandleApiError
import app.errors.EmailValidator
import app.errors.EnableButtonAction
import app.errors.PasswordStrengthRenderer
import app.errors.RegisterErrorHandler
import app.errors.RegisterRequestMapper
import app.errors.RegisterStateCombiner
import app.errors.RegisterSuccessHandler
import app.errors.SignUpEnabledCombiner
import app.errors.StringEqualityCombiner
import app.ui.LevelBarDrawable
import com.beldarex.exchange.R
import com.beldarex.widget.CustomTextInputLayout
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import com.nulabinc.zxcvbn.Zxcvbn
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import mehdi.sakout.fancybuttons.FancyButton
import unnamed.ActionConsumer
import unnamed.RegisterFormConsumer
import unnamed.ThreeWayStackTracePrinter
import java.util.concurrent.TimeUnit

class RegisterActivity : AppCompatActivity() {
    /**
     * Taken from AccountRepositoryProvider when the activity object is constructed, before
     * onCreate runs.
     */
    val accountRepository: AccountRepository =
        AccountRepositoryProvider.provide()

    /**
     * Stays null unless the launching link has a referrerId query parameter, in which case
     * onCreate sets it.
     */
    internal var referrerId: String? = null

    private val disposables = CompositeDisposable()

    /**
     * lazy defers the resources lookup until first read, because an activity's resources are not
     * ready while its fields are initialised.
     */
    val strengthTexts by lazy {
        resources.getStringArray(R.array.exchange_validator_password_strength_level_array)
    }

    companion object {
        /**
         * Messages are added in a fixed order (email, then strength, then mismatch), which is not
         * the parameter order. Each message is followed by '\n', so all-valid input returns an
         * empty string. Example: validEmail false, validPassword false and passwordStrongEnough
         * true give "<email message>\n<mismatch message>\n".
         */
        internal fun buildErrorMessage(
            t: RegisterActivity,
            validEmail: Boolean,
            validPassword: Boolean,
            passwordStrongEnough: Boolean
        ): String {
            val emailErrMsgString = t.getString(R.string.exchange_validator_email_format_failed)
            val pwdStrengthErrMsgString = t.getString(R.string.exchange_validator_password_strength_failed)
            val pwdErrMsgString = t.getString(R.string.exchange_validator_password_different)
            val msgs = mutableListOf<String>()
            if (!validEmail) {
                msgs.add(emailErrMsgString)
            }

            if (!passwordStrongEnough) {
                msgs.add(pwdStrengthErrMsgString)
            }

            if (!validPassword) {
                msgs.add(pwdErrMsgString)
            }

            var result = ""

            for (s in msgs) {
                result += s
                result += '\n'
            }
            return result
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        setTitle(R.string.exchange_login_sign_up_title)
        val appLinkIntent = this.intent
        val action = appLinkIntent.action
        val uri = appLinkIntent.data
        // An opened link either carries a referrer id or has to point at the register page
        if (Intent.ACTION_VIEW == action && uri != null) {
            if (uri.queryParameterNames.contains("referrerId")) {
                val pathParams = uri.lastPathSegment
                this.referrerId = uri.getQueryParameter("referrerId")
            } else if (uri.lastPathSegment != "register") {
                // finish() only asks for the activity to close, so onCreate keeps going and still
                // sets up the form below.
                this.finish()
            }
        }
        val progress =
            findViewById<ProgressBar>(R.id.register_password_strength_progress)
        progress.progressDrawable = LevelBarDrawable()

        val emailObservable = findViewById<CustomTextInputLayout>(R.id.register_email_input_layout)
        // The !! throws if the layout holds no EditText, and the same holds for the two password
        // layouts.
        val emailEditText = emailObservable.editText!!

        val pwdObservable = findViewById<CustomTextInputLayout>(R.id.register_password_input_layout)
        val passwordEditText = pwdObservable.editText!!

        val confirmPwdObservable = findViewById<CustomTextInputLayout>(R.id.register_confirm_password_input_layout)
        val confirmPasswordEditText = confirmPwdObservable.editText!!

        val agreeTermsObservable = findViewById<CheckBox>(R.id.register_checkbox_terms)
        val regionsObservable = findViewById<CheckBox>(R.id.register_checkbox_regions)

        val emailTextChangedOB = RxTextView.textChanges(emailEditText)
        val passwordTextChangedOB = RxTextView.textChanges(passwordEditText)
        val confirmPasswordTextChangedOB = RxTextView.textChanges(confirmPasswordEditText)
        // replay() gives a ConnectableObservable. Nothing reaches the upstream until connect()
        // below, and later subscribers get every earlier value. Checkbox streams emit the current
        // state on subscription, so the combined state sees each box's initial value.
        val agreeTermsChangeObservable = RxCompoundButton.checkedChanges(agreeTermsObservable)
            .replay()
        val regionsCheckChangeObservable = RxCompoundButton.checkedChanges(regionsObservable)
            .replay()

        val validEmail = emailTextChangedOB.map(EmailValidator)
            .replay()

        // This uses the same view id as emailObservable, so it is the same input field.
        val emailObservable2 = findViewById<CustomTextInputLayout>(R.id.register_email_input_layout)
        val emailEditText2 = emailObservable2.editText!!

        // withLatestFrom drops focus changes that arrive before validEmail has emitted, and
        // validEmail only emits after validEmail.connect().
        RxView.focusChanges(emailEditText2)
            .withLatestFrom(validEmail, SignUpEnabledCombiner)
            .subscribe(
                RegisterFormConsumer<Any>(0, this),
                ThreeWayStackTracePrinter.handlerZero
            )

        val zxcvbn = Zxcvbn()
        // Scoring runs on the computation scheduler. The empty text before any typing is skipped;
        // an empty password after that scores 0, so clearing the field resets the strength.
        val validPasswordStrength = applySchedulers(
            true,
            passwordTextChangedOB
                .observeOn(Schedulers.computation())
                .skipWhile { it.isEmpty() }
                .map { it.toString() }
                .map { if (it.isEmpty()) 0 else zxcvbn.measure(it).score }
        )
            .map(PasswordStrengthRenderer(this))
            .replay()

        // combineLatest waits for one value from each field. The text streams emit the current
        // text on subscription, so the first pair arrives on connect().
        val validPassword = Observable
            .combineLatest(passwordTextChangedOB, confirmPasswordTextChangedOB, StringEqualityCombiner)
            .doOnNext(RegisterFormConsumer<Any>(2, this))
            .replay()

        // No combined state is emitted until all five inputs have emitted. Because the strength
        // stream skips while the password is empty, this first waits until something is typed into
        // the password field.
        applySchedulers(
            true,
            Observable.combineLatest(
                validEmail, validPassword,
                agreeTermsChangeObservable, regionsCheckChangeObservable, validPasswordStrength,
                RegisterStateCombiner(this
                )
            )
                .subscribeOn(Schedulers.io())
        )
            .subscribe(
                RegisterFormConsumer<Any>(1, this),
                ThreeWayStackTracePrinter.handlerOne
            )

        // These calls come after the subscriptions so that each replayed stream starts once, with
        // its consumers already in place.
        validEmail.connect()
        validPassword.connect()
        agreeTermsChangeObservable.connect()
        regionsCheckChangeObservable.connect()
        validPasswordStrength.connect()

        val signUpButton = findViewById<FancyButton>(R.id.register_sign_up)
        signUpButton.isEnabled = false

        // throttleFirst passes the first click and drops any others for the next two seconds, so a
        // double tap sends one request.
        val signUpClicks = RxView.clicks(signUpButton)
            .throttleFirst(2, TimeUnit.SECONDS)
            .doOnNext(ActionConsumer<Any>(0, signUpButton))
            .doOnTerminate(EnableButtonAction(signUpButton))

        val verificationFunction = VerificationFactory.verificationStep(this)

        // Each remaining click runs the verification step, then the register request. An error is
        // shown by RegisterErrorHandler and retry() subscribes again, so a refused sign-up can be
        // sent again (as the log-in screen's chain does).
        disposables.add(signUpClicks
            .flatMap(verificationFunction)
            .flatMap(RegisterRequestMapper(this))
            .doOnError(RegisterErrorHandler(this))
            .retry()
            .share()
            .subscribe(
                RegisterSuccessHandler(this),
                Consumer<Throwable> { simpleHandleApiError(it) }
            ))

        val termsNConditionsBtn = findViewById<Button>(R.id.register_terms_and_conditions)

        // Clicks within 500 ms of a click that passed are dropped.
        RxView.clicks(termsNConditionsBtn)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                ActionConsumer<Any>(1, this),
                ThreeWayStackTracePrinter.handlerTwo
            )
    }

    override fun onDestroy() {
        // This disposes the sign-up chain before the activity is torn down, and clear() leaves the
        // container usable afterwards.
        disposables.clear()
        super.onDestroy()
    }
}
