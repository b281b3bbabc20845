/*
 * Handles confirmation links opened with ACTION_VIEW while showing only a centered spinner. The
 * last path segment of the link picks one account or wallet repository call, and the link's
 * "token" query parameter is wrapped in a Request for it. Success goes to ConfirmFinishConsumer,
 * and failures go to handleHttpError.
 */
package com.beldarex.features.authentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.common.getAccountRepository
import app.common.getWalletRepository
import app.common.handleHttpError
import app.auth.rx.ConfirmFinishConsumer
import app.auth.rx.LogFunctionConsumer
import com.beldarex.model.Request
import io.reactivex.Observable
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.setContentView

class ConfirmActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ConfirmActivityUI().setContentView(this)

        val intent = intent
        val action = intent.action
        val data = intent.data
        // When the intent is not a view action or has no URI, no call is made and the spinner
        // stays on screen.
        if (Intent.ACTION_VIEW == action && data != null) {
            val path = data.lastPathSegment

            // If the link has no token parameter, the token is null and is passed into the Request
            // unchanged.
            val token = data.getQueryParameter("token")
            val request = Request(token)
            // The last path segment of the app link selects the confirmation call
            val confirmation: Observable<*>? = when (path) {
                "confirmMail" -> getAccountRepository()
                        .confirmEmailVerification(request)
                "confirmDevice" -> getAccountRepository()
                        .confirmDevice(request)
                "confirmWithdrawal" -> getWalletRepository()
                        .confirmWithdrawal(request)
                "confirmAddWithdrawalWallet" -> getWalletRepository()
                        .confirmAddWithdrawalWallet(request)
                "confirmEnable2FA" -> getAccountRepository()
                        .confirmEnable2FA(request)
                "confirmDisable2FA" -> getAccountRepository()
                        .confirmDisable2FA(request)
                else -> null
            }
            // An unknown segment, or a link with no path, gives null here, so nothing is
            // subscribed. A link ending in "confirmDevice" runs confirmDevice with the token.
            confirmation?.subscribe(ConfirmFinishConsumer(this),
                    LogFunctionConsumer { this.handleHttpError(it as Throwable) })
        }
    }

    /**
     * Builds the whole screen in code: a frame layout holding one indeterminate progress bar.
     */
    class ConfirmActivityUI : AnkoComponent<ConfirmActivity> {
        override fun createView(ui: AnkoContext<ConfirmActivity>): View = with(ui) {
            frameLayout {
                progressBar {
                    isIndeterminate = true
                }.lparams {
                    gravity = Gravity.CENTER
                }
            }

        }
    }
}
