/*
 * Reloads the price alerts through PriceAlertsActivity.refreshPriceAlerts whenever the user pulls
 * the list down to refresh.
 */
package account.settings

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.beldarex.features.accounts.PriceAlertsActivity

class PriceAlertsRefreshListener(
    val activity: PriceAlertsActivity
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        PriceAlertsActivity.refreshPriceAlerts(activity)
    }
}
