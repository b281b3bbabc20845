/*
 * On retry, starts the welcome screen for a result from the positions fragment, using request code
 * 0.
 */
package app.enummap.error

import android.content.Intent
import com.beldarex.WelcomeActivity
import tr.xip.errorview.ErrorView

class LoginRetryListener(private val owner: PositionStateUpdater) : ErrorView.RetryListener {
    override fun onRetry() {
        val positionsFragment = owner.fragment.positionsFragment
        positionsFragment.startActivityForResult(
            Intent(positionsFragment.context, WelcomeActivity::class.java),
            0
        )
    }
}
