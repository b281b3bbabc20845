/*
 * Registration screen that validates email format, password strength, password confirmation and
 * two agreement checkboxes as the user types, and enables the sign-up button only when all of them
 * pass. The field and checkbox streams are published and connected only after every subscriber is
 * attached, so their initial values reach the combined validator. A submit click is throttled,
 * logged, then turned into a registration request built from the current field text and the
 * session region. HTTP failures become toasts and the chain resubscribes; success opens the
 * verification screen with the returned token and closes this one.
 */
package com.beldarex.features.authentication.register

import android.os.Bundle
import android.util.Patterns
import com.beldarex.BaseAppCompatActivity
import com.beldarex.UserSession
import com.beldarex.analytics.logEvent
import com.beldarex.api.BeldarexApiService
import com.beldarex.exchange.R
import com.beldarex.extensions.openUrl
import com.beldarex.extensions.parseErrorResponse
import com.beldarex.extensions.showInputError
import com.beldarex.extensions.showToast
import com.beldarex.features.authentication.VerifyActivity
import com.beldarex.model.ErrorCode
import com.beldarex.model.Request
import com.beldarex.widget.ProgressDrawable
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import com.nulabinc.zxcvbn.Strength
import com.nulabinc.zxcvbn.Zxcvbn
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_register.*
import org.jetbrains.anko.startActivity
import retrofit2.HttpException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class RegisterActivity: BaseAppCompatActivity() {
    private val accountRepository = BeldarexApiService.accountRepository()
    /**
     * Indexed 0 to 2 by the strength branches below, so the string array needs at least three
     * entries.
     */
    private val strengthTexts: Array<String> by lazy { resources.getStringArray(R.array.exchange_validator_password_strength_level_array) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        setTitle(R.string.exchange_login_sign_up_title)

        val passwordStrengthProgress = register_password_strength_progress
        passwordStrengthProgress.progressDrawable = ProgressDrawable()

        val emailText = register_email_input_layout.editText!!
        val emailChanges = RxTextView.textChanges(emailText)
        val passwordText = register_password_input_layout.editText!!
        val passwordChanges = RxTextView.textChanges(passwordText)
        val passwordConfirmText = register_confirm_password_input_layout.editText!!
        val passwordConfirmChanges = RxTextView.textChanges(passwordConfirmText)
        val cb1 = register_checkbox_terms
        val cb2 = register_checkbox_regions

        // publish() holds back emissions until connect(), which happens only after the combined
        // validator has subscribed.
        val isTermsChecked = RxCompoundButton.checkedChanges(cb1).publish()
        val isRegionChecked = RxCompoundButton.checkedChanges(cb2).publish()
        val validEmail = emailChanges
                .map { Patterns.EMAIL_ADDRESS.matcher(it).matches() }
                .publish()
        // The focus event emitted at subscription arrives before validEmail is connected, so
        // withLatestFrom drops it; errors appear only on later focus changes.
        val emailMayBeFocusing = RxView.focusChanges(register_email_input_layout.editText!!)
        // The email error is only shown once the field has lost focus.
        emailMayBeFocusing.withLatestFrom(validEmail, BiFunction<Boolean, Boolean, Boolean> { hasFocus, emailValid ->
            !hasFocus && !emailValid
        }).subscribe({ showError ->
            showInputError(register_email_input_layout, R.string.exchange_validator_email_format_failed, showError)
        }, {})

        val passwordStrength = Zxcvbn()

        // Scoring runs on the computation thread and the views are updated back on the main
        // thread. Empty text is filtered out, so clearing the field emits nothing and the last
        // score stays in effect, and before any password is typed this stream never emits.
        val validPasswordStrength = passwordChanges
                .observeOn(Schedulers.computation())
                .filter(CharSequence::isNotEmpty)
                .map(Any::toString)
                .map(passwordStrength::measure)
                .map(Strength::getScore)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Example: score 2 sets progress 1 with the first text and fails; score 3 sets
                    // progress 2 and passes; score 4 sets progress 3 and passes. Any other score
                    // fails without touching the views.
                    when (it) {
                        0, 1, 2 -> {
                            passwordStrengthProgress.progress = 1
                            register_password_strength_text.text = strengthTexts[0]
                            return@map false
                        }
                        3 -> {
                            passwordStrengthProgress.progress = 2
                            register_password_strength_text.text = strengthTexts[1]
                        }
                        4 -> {
                            passwordStrengthProgress.progress = 3
                            register_password_strength_text.text = strengthTexts[2]
                        }
                        else -> return@map false
                    }
                    true
                }
                .publish()

        // Text is compared as strings because the fields emit CharSequence values. Both fields
        // start empty, so the first emission is a match and no mismatch error shows initially.
        val validConfirmPassword =
                Observable.combineLatest(passwordChanges, passwordConfirmChanges, BiFunction<CharSequence, CharSequence, Boolean> { password, confirm ->
                    password.toString() == confirm.toString()
                })
                .doOnNext { t ->
                    showInputError(
                            register_confirm_password_input_layout,
                            R.string.exchange_validator_password_different,
                            !t)
                    getString(R.string.exchange_validator_password_different)
                }
                .publish()

        // Emits only after all five sources have emitted at least once, and each emission rewrites
        // the error text as a side effect. The checkboxes gate the result but add no messages.
        val errorMessages = Observables.combineLatest(
                validEmail,
                validConfirmPassword,
                isTermsChecked,
                isRegionChecked,
                validPasswordStrength) { email: Boolean, password: Boolean, agree: Boolean,
                                         regions: Boolean, strength: Boolean ->
                    register_error_messages.text = getErrorMessages(
                            email, password, strength)
                    email && password && agree && regions && strength
                }
        // The result is observed on the main thread because it toggles the button's enabled state.
        errorMessages.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    RxView.enabled(register_sign_up).accept(it)
                }, {})

        // Connecting now, after the subscriptions above, lets each source's initial value reach
        // combineLatest.
        validEmail.connect()
        validConfirmPassword.connect()
        isTermsChecked.connect()
        isRegionChecked.connect()
        validPasswordStrength.connect()
        // Starts disabled because the combined validator stays silent until a non-empty password
        // has been scored.
        RxView.enabled(register_sign_up).accept(false)

        // Taps within two seconds of a handled tap are dropped; the value emitted after logging
        // becomes the second argument of register.
        val signUpSubmit = RxView.clicks(register_sign_up)
                .throttleFirst(2, TimeUnit.SECONDS)
                .flatMap(logEvent(this, "account_sign_up_submitted"))

        signUpSubmit
            .flatMap {
                // Field values are read at click time rather than taken from the validation
                // streams.
                val email = register_email_input_layout.editText?.text.toString()
                val password = register_password_input_layout.editText?.text.toString()
                val region = UserSession.getInstance().region
                val registration = Request.Register(email, password, region)
                accountRepository.register(registration, it)
             }
            .doOnError {
                // Only HTTP errors produce a message here; any other error passes through silently
                // to retry.
                if (it is HttpException) {
                    when (parseErrorResponse(it)?.error?.errorCode) {
                        ErrorCode.EMAIL_EXIST -> {
                            showToast(R.string.exchange_login_email_exists)
                            return@doOnError
                        }
                        ErrorCode.PENDING_EMAIL_VERIFICATION -> {
                            showToast(R.string.exchange_login_forgot_password_just_sent)
                            return@doOnError
                        }
                        else -> Unit
                    }

                    // The {requestID} placeholder in the general message is replaced with the
                    // server's request id, or removed when the body cannot be parsed.
                    val generalErrorMsg = getString(R.string.exchange_login_general_error)
                    showToast(
                            generalErrorMsg
                                    .replace(
                                            "{requestID}",
                                            parseErrorResponse(it)?.requestId ?: ""))
                }
            }
            // Resubscribe after a failed request so the button keeps working.
            .retry()
            .subscribe({
                // The JWT is passed under the "token" extra, and finish() removes this screen from
                // the back stack.
                startActivity<VerifyActivity>("token" to it.jwt)
                finish()
            }, {
                showToast(R.string.exchange_login_verify_failed)
            })
        // Half-second throttling prevents a double tap from opening the terms page twice.
        RxView.clicks(register_terms_and_conditions)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe({
                    openUrl("https://exchange.example/terms")
                }, {})
    }

    /**
     * Builds one line per failed check, in the order email, strength, confirmation, each ending in
     * a newline. Example: invalid email plus mismatched confirmation gives the email message, a
     * newline, the mismatch message and a newline; all checks passing gives an empty string.
     */
    private fun getErrorMessages(email: Boolean, password: Boolean, strength: Boolean) : String {
        val message = getString(R.string.exchange_validator_email_format_failed)
        val message2 = getString(R.string.exchange_validator_password_strength_failed)
        val message3 = getString(R.string.exchange_validator_password_different)
        val messageList = ArrayList<String>()
        if (!email) {
            messageList.add(message)
        }
        if (!strength) {
            messageList.add(message2)
        }
        if (!password) {
            messageList.add(message3)
        }
        var result =""
        for (m in messageList) {
            result += m + "\n"
        }
        return result
    }

}
