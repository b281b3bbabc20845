/*
 * When the animated logo reports state 3, the welcome screen proceeds after an 800 ms delay.
 */
package app.main

import com.beldarex.WelcomeActivity
import com.jaredrummler.android.widget.AnimatedSvgView

class WelcomeAnimationListener(private val activity: WelcomeActivity) : AnimatedSvgView.OnStateChangeListener {
    override fun onStateChange(state: Int) {
        if (state == 3) {
            activity.proceedAfterDelay(800L)
        }
    }
}
