/*
 * Reacts to the claim flag: true opens the position claim dialog, while false or null hides the
 * keyboard from the alert view.
 */
package app.enummap.error

import android.view.View
import androidx.lifecycle.Observer
import app.common.hideKeyboard

class AlertVisibilityObserver(
    private val positionsFragment: PositionsFragment,
    private val alertView: View
) : Observer<Boolean> {
  override fun onChanged(visible: Boolean?) {
    if (visible == true) {
      //popup position claim dialog
      positionsFragment.showPositionAlert()
    } else {
      alertView.hideKeyboard()
    }
  }
}
