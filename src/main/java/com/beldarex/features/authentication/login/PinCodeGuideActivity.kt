package com.beldarex.features.authentication.login

import android.app.Activity
import android.os.Bundle
import app.main.LockAwareActivity
import app.auth.login.PinCodeGuideClickListener
import com.beldarex.exchange.R
import kotlinx.coroutines.android.UI
import kotlinx.android.synthetic.main.activity_pincode_guide.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class PinCodeGuideActivity : LockAwareActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_pincode_guide)
    setSupportActionBar(this.toolbar)
    this.toolbar.setNavigationOnClickListener(PinCodeGuideClickListener(this))

    // Click to finish with result indicating that create pin code is needed
    continue_btn.onClick(UI) {
      finishWithResult(this@PinCodeGuideActivity)
    }
  }

  companion object {
    /**
     * Sets response info then finishes activity.
     * @param activity Used to finish activity
     */
    @JvmStatic
    fun finishWithResult(activity: PinCodeGuideActivity) {
      // CodeInputActivity continues to PinCodeActivity only on RESULT_OK. Leaving any other way
      // keeps Android's default RESULT_CANCELED.
      activity.setResult(Activity.RESULT_OK)
      activity.finish()
    }
  }
}
