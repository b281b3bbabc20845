/*
 * Supplies the PIN lock screen's layout, its 6-digit length and the prompt for each step, and
 * adjusts the lock timeout. A correct PIN sets skipLock and a 300000 ms (5 minute) timeout, which
 * onPause then leaves alone.
 */
package com.beldarex.features.authentication.login

import com.github.omadahealth.lollipin.lib.managers.LockManager
import com.github.omadahealth.lollipin.lib.managers.AppLockActivity
import com.beldarex.exchange.R

class PinCodeActivity : AppLockActivity() {
  /**
   * Only onPinSuccess changes this, setting it to true; no shown code resets it.
   */
  var skipLock: Boolean = false
    private set

  override fun getContentView(): Int = R.layout.activity_pin_code

  override fun getPinLength(): Int = 6

  /**
   * Reason codes 0 to 5 map to prompts; any other code gives null.
   */
  override fun getStepText(reason: Int): String? = when (reason) {
    0 -> getString(R.string.exchange_authentication_create_pin_code)
    // getPinLength fills in 6.
    1 -> getString(R.string.exchange_pin_code_step_disable,
        getPinLength())
    2 -> getString(R.string.exchange_authentication_enter_pin_code)
    3 -> getString(R.string.exchange_authentication_confirm_pin_code)
    4 -> getString(R.string.exchange_authentication_enter_pin_code)
    5 -> getString(R.string.exchange_authentication_pin_code_error)
    else -> null
  }

  override fun onPinSuccess(attempts: Int) {
    skipLock = true
    LockManager.getInstance().appLock.setTimeout(300000L)
  }

  fun getFingerprintHint(): String? = getString(R.string.exchange_pin_code_fingerprint_text)

  fun getFingerprintSuccessText(): String? = getString(
      R.string.exchange_pin_code_fingerprint_success)

  fun getFingerprintErrorText(): String? = getString(
      R.string.exchange_pin_code_fingerprint_not_recognized)

  override fun onBackPressed() {
    // At type 0, the step whose prompt asks the user to create a PIN, back is ignored so the
    // screen can't be dismissed.
    if (type == 0) {
      return
    }
    super.onBackPressed()
  }

  override fun onPause() {
    super.onPause()
    // Leaving at step 4 sets a 1 ms timeout, unless onPinSuccess ran first.
    if (type == 4 && !skipLock) {
      LockManager.getInstance().appLock.setTimeout(1L)
    }
  }

  override fun showForgotDialog() {}

  override fun onPinFailure(attempts: Int) {}
}
