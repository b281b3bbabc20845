/*
 * Click listener that passes the pin-code guide activity to its finishWithResult helper, whichever
 * view was clicked.
 */
package app.auth.login

import android.view.View
import com.beldarex.features.authentication.login.PinCodeGuideActivity

class PinCodeGuideClickListener(
        private val activity: PinCodeGuideActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PinCodeGuideActivity.finishWithResult(activity)
    }

}
