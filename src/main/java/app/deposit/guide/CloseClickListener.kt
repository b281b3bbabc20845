/*
 * Handles the tutorial's close button. It finishes the activity first, then logs one analytics
 * event whose fields depend on the fragment manager's back stack and its first fragment.
 */
package app.deposit.guide

import android.view.View
import app.main.AnalyticsEventTracker
import app.main.OrderParams
import com.beldarex.features.wallet.deposit.guide.DepositGuideActivity

class CloseClickListener(val activity: DepositGuideActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()

        // With no back stack entry, the event is "deposit_tutorial_group_chose" with group
        // "close". Otherwise fragments[0] decides the have_crypto value of a
        // "deposit_tutorial_clicked" event.
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            AnalyticsEventTracker.trackEvent(
                "deposit_tutorial_group_chose",
                OrderParams(
                    group = "close"
                )
            )
        } else {
            // Any first fragment other than BuyCryptoGuideFragment is logged as "have_crypto".
            if (activity.supportFragmentManager.fragments[0] is BuyCryptoGuideFragment) {
                AnalyticsEventTracker.trackEvent(
                    "deposit_tutorial_clicked",
                    OrderParams(
                        have_crypto = "no_crypto",
                        action = "close"
                    )
                )
            } else {
                AnalyticsEventTracker.trackEvent(
                    "deposit_tutorial_clicked",
                    OrderParams(
                        have_crypto = "have_crypto",
                        action = "close"
                    )
                )
            }
        }
    }
}
