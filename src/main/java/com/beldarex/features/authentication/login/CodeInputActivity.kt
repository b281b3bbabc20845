/*
 * Finishes a two-factor login by storing the returned token and then, by account type, sending the
 * user to passcode setup, device verification or straight to the main screen. Passcode setup runs
 * as a chain of activity results: guide screen, then PIN creation, then main screen.
 */
package com.beldarex.features.authentication.login

import android.app.Activity
import android.content.Intent
import app.main.OrderParams
import app.main.PreferenceStore
import app.common.hasAccessToken
import app.common.startMainActivity
import app.common.trackEvent
import com.beldarex.AppEventsConstants
import com.beldarex.features.authentication.TwoFaActivity
import com.beldarex.features.authentication.VerifyDeviceActivity
import com.beldarex.model.AccountType
import com.beldarex.model.Response
import com.beldarex.model.TwoFAType
import org.jetbrains.anko.internals.AnkoInternals

class CodeInputActivity : TwoFaActivity() {
  override fun handleAuthResponse(authResult: Response.Result) {
    val authToken = authResult.account.token
    // The second also receives the same token, so it.jwt below reads the token that was just
    // stored.
    authToken.also {
      if ( it.hasAccessToken()) {
        PreferenceStore.getInstance().also { storage ->
          storage.setJwt(it)
        }
      }
    }.also {
      when (authResult.account.type) {
        AccountType.NONE -> {
          val jwtPayload = PreferenceStore.getInstance().jwt
          // True only for a loginCount of exactly 1; a missing payload gives false.
          val isFirst = jwtPayload?.loginCount == 1

          trackEvent(
              eventName = "account_logged_in",
              eventProperties = OrderParams(isFirst))

          AnkoInternals.internalStartActivityForResult(this,
              PinCodeGuideActivity::class.java,
              REQUEST_CREATE_PASSCODE, arrayOf())
          // Returning from inside the inline also lambda leaves handleAuthResponse, so
          // startMainActivity is skipped until the passcode chain finishes.
          return
        }
        AccountType.NEW_DEVICE -> {
          val jwt = it.jwt
          val twoFaTypeStr = when (twoFAType) {
            TwoFAType.SMS -> AppEventsConstants.VerificationMethod.SMS
            TwoFAType.TOTP -> AppEventsConstants.VerificationMethod.GOOGLE_AUTH
            TwoFAType.NONE -> AppEventsConstants.VerificationMethod.NONE
          }
          AnkoInternals.internalStartActivity(this,
              VerifyDeviceActivity::class.java, arrayOf(
              "token" to jwt,
              "2fa" to twoFaTypeStr,
              "email" to intent.getStringExtra("email")))
          return
        }
        else -> {
          // No action needed
        }
      }
    }
    startMainActivity("/login")
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Cancelled or failed results go to the base class and stop the chain.
    if (resultCode != Activity.RESULT_OK) {
      super.onActivityResult(requestCode, resultCode, data)
      return
    }
    when (requestCode) {
      REQUEST_CREATE_PASSCODE -> AnkoInternals.internalStartActivityForResult(this,
          PinCodeActivity::class.java,
          11, arrayOf(
          "type" to 0))

      // PIN creation succeeded under request 11, so login ends on the main screen; OK results with
      // any other request code do nothing.
      11 -> startMainActivity("/login")
    }
  }

  companion object {
    private const val REQUEST_CREATE_PASSCODE = 33
  }
}
