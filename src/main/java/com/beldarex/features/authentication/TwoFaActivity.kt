package com.beldarex.features.authentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import app.auth.rx.Confirm2FARequestMapper
import app.auth.rx.Confirm2FARequestSender
import app.auth.rx.TwoFaCodeLengthPredicate
import app.auth.rx.TwoFaEnableAction
import app.auth.rx.TwoFaErrorConsumer
import app.auth.rx.TwoFaResetConsumer
import app.auth.rx.TwoFaResultConsumer
import app.auth.rx.TwoFaToggleConsumer
import app.common.getAccountRepository
import app.main.LockAwareActivity
import com.beldarex.exchange.R
import com.beldarex.model.Response
import com.beldarex.model.TwoFAType
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Asks for the 2FA code of the pending action. The caller passes "token" and "type" (a
 * TwoFAType); the code and token go to the confirm endpoint, and the result comes back to the
 * caller as JSON under "response" with RESULT_OK. Subclasses (the login code entry) handle the
 * result themselves.
 */
open class TwoFaActivity : LockAwareActivity() {

    val accountRepository by lazy { getAccountRepository() }

    val token: String by lazy { intent.getStringExtra("token") ?: "" }

    val twoFAType: TwoFAType by lazy { intent.getSerializableExtra("type") as? TwoFAType ?: TwoFAType.NONE }

    lateinit var codeEditText: EditText

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_two_fa)
        codeEditText = findViewById(R.id.code)
        val next = findViewById<Button>(R.id.next)

        // Codes from an authenticator app or an SMS have six digits.
        RxTextView.textChanges(codeEditText)
                .map(TwoFaCodeLengthPredicate(this))
                .subscribe(TwoFaToggleConsumer(this))
                .addTo(disposables)

        RxView.clicks(next)
                .doOnNext(TwoFaResetConsumer(this))
                .map(Confirm2FARequestMapper(this))
                .flatMap { request ->
                    // A wrong code is shown at the field and the screen waits for the next try.
                    Confirm2FARequestSender(this).apply(request)
                            .doOnError(TwoFaErrorConsumer(this))
                            .doFinally(TwoFaEnableAction(this))
                            .onErrorResumeNext(Observable.empty())
                }
                .subscribe(TwoFaResultConsumer(this))
                .addTo(disposables)
    }

    open fun handleAuthResponse(authResult: Response.Result) {
        setResult(Activity.RESULT_OK, Intent().putExtra("response", Gson().toJson(authResult)))
        finish()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
