/*
 * On long press, opens the trade screen for the pressed order's trading pair and logs a
 * pair_viewed analytics event that carries the pair's id, base and quote tickers and the order
 * source.
 */
package app.exchange.orders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.AppEventsConstants
import com.beldarex.features.exchange.order.OrdersActivity
import app.main.AnalyticsEventTracker
import app.main.ItemClickSupport
import app.main.OrderParams
import app.main.common.startMainActivity

class OrderItemLongClickListener(private val activity: OrdersActivity) : ItemClickSupport.OnItemLongClickListener {
    override fun onItemLongClick(recyclerView: RecyclerView?, position: Int, v: View?): Boolean {
        // Looks the order up through fetchListData, not fetchData; a position with no entry does
        // nothing.
        OrdersActivity.fetchListData(activity).getOrNull(position)?.let { history ->
            val pair = history.tradingPair
            activity.startMainActivity("/trade/${pair.tradingPairId}")
            AnalyticsEventTracker.trackEvent("pair_viewed", OrderParams(tradingPairId = pair.tradingPairId,
                baseTicker = pair.base, quoteTicker = pair.quote, source = AppEventsConstants.Source.Order))
        }
        // Returns true in every case, so the long press counts as handled even when no order
        // matched.
        return true
    }
}
