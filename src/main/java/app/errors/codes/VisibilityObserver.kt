/*
 * True opens the claim position dialog, while false or null hides the keyboard for the given view.
 */
package app.errors.codes

import android.view.View
import androidx.lifecycle.Observer
import app.common.hideKeyboard

class VisibilityObserver(val fragment: PositionsFragment, val view: View) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        if (t as Boolean? == true) fragment.showClaimPositionDialog()
        else view.hideKeyboard()
    }
}
