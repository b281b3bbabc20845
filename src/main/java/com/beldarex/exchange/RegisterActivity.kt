/*
 * Builds the sign-up screen, routes an incoming view link, and validates the form reactively as
 * the user types. Email, password match, password strength and two checkboxes each feed a
 * published stream. These streams are joined into one flag that enables the sign-up button and
 * fills an error label. The published streams are connected only after every subscriber is
 * attached, so no first value is missed. A tap sends a register request, handles error codes, and
 * on success opens VerifyActivity with the returned token.
 */
package com.beldarex.exchange

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Patterns
import com.beldarex.R
import com.beldarex.SessionManager
import com.beldarex.api.BeldarexApiService
import com.beldarex.extensions.setInputError
import com.beldarex.extensions.showErrorResponse
import com.beldarex.extensions.showMessage
import com.beldarex.extensions.toErrorResponse
import com.beldarex.extensions.trackEvent
import com.beldarex.extensions.openUrl
import com.beldarex.features.authentication.VerifyActivity
import com.beldarex.model.ErrorCode
import com.beldarex.model.Request
import com.beldarex.utils.hideKeyboard
import com.beldarex.widget.StrengthMeterDrawable
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.view.focusChanges
import com.jakewharton.rxbinding2.widget.checkedChanges
import com.jakewharton.rxbinding2.widget.textChanges
import com.nulabinc.zxcvbn.Strength
import com.nulabinc.zxcvbn.Zxcvbn
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_register.*
import org.jetbrains.anko.startActivity
import retrofit2.HttpException

class RegisterActivity : AppCompatActivity() {

    private val accountRepository: BeldarexApiService.AccountRepository = BeldarexApiService.Creator.newAccountService()

    /**
     * Stays null unless the activity was opened by a view link carrying a referrerId query
     * parameter; it is sent unchanged with the register request.
     */
    private var referrerId: String? = null

    /**
     * Holds every subscription and every publish connection made in onCreate, so onDestroy can
     * drop them all at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read on first use from the main thread; the strength mapping below indexes entries 0 to 2,
     * so the array needs at least three items.
     */
    private val strengthTexts by lazy {
        resources.getStringArray(R.array.exchange_validator_password_strength_level_array)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(com.beldarex.exchange.R.layout.activity_register)
        setTitle(R.string.exchange_login_sign_up_title)

        val intent = intent
        val action = intent.action
        val data = intent.data


        // A view link with a referrerId parameter keeps the id, whatever its path. Without that
        // parameter, the last path segment must be "register" or the activity finishes. A normal
        // launch with no view action skips this check.
        if (Intent.ACTION_VIEW == action && data != null) {
            if (data.queryParameterNames.contains("referrerId")) {
                data.lastPathSegment
                referrerId = data.getQueryParameter("referrerId")
            } else if ("register" != data.lastPathSegment) {
                finish()
            }
        }

        register_password_strength_progress.progressDrawable = StrengthMeterDrawable()

        val emailChanges = register_email_input_layout.editText!!.textChanges()

        val passwordChanges = register_password_input_layout.editText!!.textChanges()

        val confirmPasswordChanges = register_confirm_password_input_layout.editText!!.textChanges()

        // publish() shares one checkbox listener between subscribers and holds back values until
        // connect(); checkedChanges sends the current state at that point.
        val agreeTermsChanges = register_checkbox_terms.checkedChanges().publish()

        val regionsCheckChanges = register_checkbox_regions.checkedChanges().publish()

        // Published because both the focus watcher and the combined form state read it.
        val validEmail = emailChanges
                        .map { Patterns.EMAIL_ADDRESS.matcher(it).matches() }
                        .publish()

        // Shows the email format error only when the field loses focus while its latest text is
        // invalid. Gaining focus, or leaving with a valid address, clears it.
        register_email_input_layout
                .editText!!
                .focusChanges()
                .withLatestFrom(validEmail, BiFunction<Boolean, Boolean, Boolean> { hasFocus, valid -> !hasFocus && !valid })
                .subscribe({ showError ->
                    setInputError(register_email_input_layout, R.string.exchange_validator_email_format_failed, showError)

                }, { it.printStackTrace() }).also { disposables.add(it) }

        val zxcvbn = Zxcvbn()

        // Scoring runs on the computation scheduler so measuring long passwords does not block
        // typing. Empty text is filtered out, so this stream is silent until a character is
        // entered.
        val validPasswordStrength = passwordChanges
                .observeOn(Schedulers.computation())
                .filter(CharSequence::isNotEmpty)
                .map(Any::toString)
                .map(zxcvbn::measure)
                .map(Strength::getScore)
                .observeOn(AndroidSchedulers.mainThread())
                .map { level ->
                    when (level) {
                        // zxcvbn scores run 0 to 4. For example, a score of 3 sets the meter to 2
                        // of 3 and shows strengthTexts[1]. Each score in 0 to 4 yields true.
                        0, 1, 2 -> {
                            register_password_strength_progress.progress = 1
                            register_password_strength_text.text = strengthTexts[0]
                            true
                        }
                        3 -> {
                            register_password_strength_progress.progress = 2
                            register_password_strength_text.text = strengthTexts[1]
                            true
                        }
                        4 -> {
                            register_password_strength_progress.progress = 3
                            register_password_strength_text.text = strengthTexts[2]
                            true
                        }
                        else -> {
                            false
                        }
                    }
                }
                .publish()

        // Emits after both fields have sent text, then again on each change to either one. Two
        // empty fields count as equal. The confirm field's error is set or cleared on every
        // emission, even mid-typing.
        val validPassword = Observable
                .combineLatest(passwordChanges, confirmPasswordChanges,
                        BiFunction<CharSequence, CharSequence, Boolean> { password, confirmPassword ->
                            password.toString() == confirmPassword.toString()
                        })
                .doOnNext { equals ->

                    setInputError(
                            register_confirm_password_input_layout,
                            R.string.exchange_validator_password_different,
                            !equals)
                    getString(R.string.exchange_validator_password_different)
                }
                .publish()


        // combineLatest waits until all five inputs have emitted once. After that, any change
        // recomputes both the error label and the button state.
        Observables.combineLatest(
                validEmail,
                validPassword,
                agreeTermsChanges,
                regionsCheckChanges,
                validPasswordStrength
        ) { emailValid, passwordValid, termsChecked, regionsChecked, passwordStronger ->

            register_error_messages.text = buildErrorMessage(emailValid, passwordValid, passwordStronger)

            // The button is enabled only when every check passes, including both checkboxes.
            emailValid &&
                    passwordValid &&
                    termsChecked &&
                    regionsChecked &&
                    passwordStronger

        }.subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ enable ->

                    register_sign_up.isEnabled = enable

                }, { it.printStackTrace() }).also { disposables.add(it) }

        // Connect only after Observables.combineLatest has subscribed
        disposables.add(validEmail.connect())
        // Each connect starts the shared upstream listener, and its disposable is kept so
        // onDestroy can stop it.
        disposables.add(validPassword.connect())
        disposables.add(agreeTermsChanges.connect())
        disposables.add(regionsCheckChanges.connect())
        disposables.add(validPasswordStrength.connect())

        // Because the strength stream skips empty text, combineLatest cannot emit on a blank form,
        // so this initial value keeps the button off.
        register_sign_up.isEnabled = false

        // Taps within two seconds of an accepted one are dropped. The button is disabled for the
        // request, and doFinally re-enables it when that chain ends with an error or is disposed.
        RxView.clicks(register_sign_up)
                .throttleFirst(2, TimeUnit.SECONDS)
                .doOnNext { register_sign_up.isEnabled = false }
                .doFinally { register_sign_up.isEnabled = true }
                .switchMap(hideKeyboard())
                .switchMap {
                    // Form values are read at tap time, not from the validation streams.
                    accountRepository
                            .register(
                                    Request.Register(
                                            email = register_email_input_layout.editText?.text.toString(),
                                            passwordHash = register_password_input_layout.editText?.text.toString(),
                                            tosMeta = SessionManager.instance.termsVersion,
                                            referrerId = referrerId),
                                    it)
                }
                .doOnError {
                    // Only HTTP errors with a parseable body show a message; any other failure is
                    // silent. In every case retry() then resubscribes to the clicks, so the user
                    // can tap again.
                    if (it is HttpException) {
                        it.toErrorResponse()?.let { response ->
                            when (response.error.errorCode) {
                                ErrorCode.EMAIL_EXIST -> showMessage(R.string.exchange_login_email_exists)
                                ErrorCode.PENDING_EMAIL_VERIFICATION -> showMessage(R.string.exchange_login_forgot_password_just_sent)
                                else -> {
                                    showErrorResponse(response)
                                }
                            }
                        }
                    }
                }
                .retry()
                .subscribe({ response ->

                    startActivity<VerifyActivity>(
                            "token" to response.jwt)

                    // Runs only after a successful response, once VerifyActivity has been started.
                    trackEvent("account_sign_up_submitted")

                    // Closes the form so back navigation from verification does not return here.
                    finish()
                }, { it.printStackTrace() }).also { disposables.add(it) }


        // Set links

        RxView.clicks(register_terms_and_conditions)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe({ openUrl("https://exchange.example/static/terms") }, { it.printStackTrace() }).also { disposables.add(it) }
    }

    override fun onDestroy() {
        // clear() disposes every subscription and publish connection.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Adds one message per false flag. If all flags are true, the result is empty and the label is
     * cleared.
     */
    private fun buildErrorMessage(
            emailValid: Boolean,
            passwordStrong: Boolean,
            passwordConfirm: Boolean): String {

        var messageText = ""

        val errors = mutableListOf<String>()

        if (!emailValid) {
            errors.add(getString(R.string.exchange_validator_email_format_failed))
        }
        if (!passwordConfirm) {
            errors.add(getString(R.string.exchange_validator_password_strength_failed))
        }
        if (!passwordStrong) {
            errors.add(getString(R.string.exchange_validator_password_different))
        }

        // Each message ends with a newline. For example, with only an invalid email, the result is
        // that one message followed by "\n".
        errors.forEach { messageText += "$it\n" }

        return messageText
    }
}
