/*
 * Logs the login for analytics and opens the PIN code guide.
 */
package app.auth.rx

import android.view.View
import app.main.AnalyticsEventTracker
import app.main.OrderParams
import com.beldarex.features.authentication.VerifyActivity
import com.beldarex.features.authentication.login.PinCodeGuideActivity
import org.jetbrains.anko.internals.AnkoInternals

internal class GuideClickListener(private val activity: VerifyActivity, private val isNewAccount: Boolean) : View.OnClickListener {
    override fun onClick(v: View) {
        // The event is recorded before navigation and carries whether the account is new.
        AnalyticsEventTracker.trackEvent("account_logged_in", OrderParams(isNewAccount))
        // opens the PIN code guide for result, request code 33
        AnkoInternals.internalStartActivityForResult(activity, PinCodeGuideActivity::class.java, 33, arrayOf())
    }
}
