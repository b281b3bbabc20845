/*
 * Runs the forgot-password screen. While the user types, each change to the email field is checked
 * and the result goes to EmailValidityConsumer. setupSendButton turns send-button clicks into a
 * verification step followed by a password-reset request, and the results go to the sent and error
 * consumers.
 */
package com.beldarex.features.authentication

import android.os.Bundle
import android.widget.EditText
import app.main.LockAwareActivity
import app.main.VerificationFactory
import app.auth.rx.EmailMatchPredicate
import app.auth.rx.EmailValidityConsumer
import app.auth.rx.ErrorLogConsumer
import app.auth.rx.ForgotPasswordErrorConsumer
import app.auth.rx.ForgotPasswordRequestMapper
import app.auth.rx.ForgotPasswordSentConsumer
import app.auth.rx.FunctionMapper
import com.beldarex.exchange.R
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.textChanges
import kotlinx.android.synthetic.main.activity_forgot_password.*
import java.util.concurrent.TimeUnit

class ForgotPasswordActivity : LockAwareActivity() {

    /**
     * The field is looked up lazily because the layout views only exist after setContentView. The
     * !! throws if the input layout has no EditText.
     */
    private val email: EditText by lazy {
        forgot_password_email_input_layout.editText!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_forgot_password)

        // EmailMatchPredicate turns each text into whether it is a valid email for
        // EmailValidityConsumer.
        email.textChanges()
                .map(EmailMatchPredicate)
                .subscribe(EmailValidityConsumer(this), ErrorLogConsumer)
    }

    /**
     * throttleFirst lets only the first click in each 250 ms window through. For example, taps 100
     * ms apart send one request.
     */
    fun setupSendButton(email: EditText) {
        RxView.clicks(forgot_password_send)
                .throttleFirst(250, TimeUnit.MILLISECONDS)
                .flatMap(FunctionMapper(VerificationFactory.verificationStep(this)))
                .flatMap(ForgotPasswordRequestMapper(this, email))
                .subscribe(ForgotPasswordSentConsumer(this), ForgotPasswordErrorConsumer(this))
    }
}
