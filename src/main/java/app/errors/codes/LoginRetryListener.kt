/*
 * Retry on the login-required view starts WelcomeActivity with request code 0, so the result goes
 * back to the fragment.
 */
package app.errors.codes

import android.content.Intent
import com.beldarex.WelcomeActivity
import tr.xip.errorview.ErrorView

class LoginRetryListener(val parent: ErrorViewUpdater) : ErrorView.RetryListener {
    override fun onRetry() {
        parent.parent.fragment.startActivityForResult(Intent(parent.parent.fragment.context, WelcomeActivity::class.java), 0)
    }
}
