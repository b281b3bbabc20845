/*
 * Retry on the orders error view opens WelcomeActivity for a result with request code 0 instead of
 * reloading orders.
 */
package app.trade.editorder

import android.content.Intent
import com.beldarex.WelcomeActivity
import com.beldarex.features.trade.order.OrdersFragment
import tr.xip.errorview.ErrorView

class OrdersRetryListener(val fragment: OrdersFragment) : ErrorView.RetryListener {
    override fun onRetry() {
        fragment.startActivityForResult(Intent(fragment.context, WelcomeActivity::class.java), 0)
    }
}
