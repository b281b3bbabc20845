/*
 * Error consumer for loading price alerts: it stops the pull-to-refresh spinner, shows the general
 * request error as a long snackbar on the coordinator layout, and prints the stack trace.
 */
package account.settings

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.beldarex.exchange.R
import com.beldarex.features.accounts.PriceAlertsActivity
import com.google.android.material.snackbar.Snackbar
import io.reactivex.functions.Consumer

class PriceAlertsErrorHandler(val activity: PriceAlertsActivity) : Consumer<Any> {

    override fun accept(t: Any) {
        val e = t as Throwable
        val swipeRefreshLayout = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // Without this the spinner would keep turning after a failed load.
        swipeRefreshLayout.isRefreshing = false

        val coordinatorLayout = activity.findViewById<CoordinatorLayout>(R.id.coordinator_layout)
        val message = activity.getString(R.string.exchange_general_request_error)
        // Anchoring on the CoordinatorLayout places the snackbar within that layout.
        val snackBar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG)
        snackBar.show()
        snackBar.show()
        e.printStackTrace()
    }
}
