/*
 * Reacts only to view state 1 by scheduling FundingFormErrorUpdater 200 ms later on the fragment's
 * handler. The delay gives the error view time to be set up.
 */
package app.funding.form

import android.os.Handler
import androidx.lifecycle.Observer

class FundingFormStateObserver(val fragment: FundingFormFragment) : Observer<Int?> {
    override fun onChanged(state: Int?) {
        if (state == 1) {
            // set up the error view after a short delay
            fragment.delayedAction = FundingFormErrorUpdater(this@FundingFormStateObserver)
            if (fragment.handler == null) {
                fragment.handler = Handler()
            }
            // The latest runnable is stored on the fragment, and any earlier posted runnable still
            // runs.
            fragment.handler?.postDelayed(fragment.delayedAction, 200)
        }
    }
}
