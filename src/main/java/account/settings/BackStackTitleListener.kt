/*
 * Listens to the price alerts activity's fragment back stack; once it empties, it restores the
 * list title in the action bar and reloads the alerts.
 */
package account.settings

import androidx.fragment.app.FragmentManager
import com.beldarex.exchange.R
import com.beldarex.features.accounts.PriceAlertsActivity

class BackStackTitleListener(val activity: PriceAlertsActivity) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        activity.supportFragmentManager?.also {
            // Only an empty stack means the list screen is showing again, so pushes and partial
            // pops change nothing.
            if (it.backStackEntryCount == 0) {
                activity.supportActionBar?.setTitle(activity.getString(R.string.exchange_accounts_price_alert))
                PriceAlertsActivity.refreshPriceAlerts(activity)
            }
        }
    }

}
