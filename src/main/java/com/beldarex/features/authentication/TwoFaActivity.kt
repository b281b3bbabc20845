package com.beldarex.features.authentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import app.common.getAccountRepository
import app.common.handleHttpError
import app.main.LockAwareActivity
import com.beldarex.exchange.R
import com.beldarex.model.Request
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
                .map { it.length == 6 }
                .subscribe { next.isEnabled = it }
                .addTo(disposables)

        RxView.clicks(next)
                .map { Request.Confirm2FA(token, codeEditText.text.toString()) }
                .flatMap { request ->
                    // A failed confirmation is reported and the screen waits for the next try.
                    accountRepository.confirm2FA(request)
                            .doOnError { handleHttpError(it) }
                            .onErrorResumeNext(Observable.empty())
                }
                .subscribe { handleAuthResponse(it) }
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
