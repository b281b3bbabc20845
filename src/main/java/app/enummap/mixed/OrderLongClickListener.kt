/*
 * On a long press, opens the main activity at the trade route for the visible order's trading
 * pair, tagged with the Order source.
 */
package app.enummap.mixed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.startMainActivity
import app.main.ItemClickSupport
import com.beldarex.AppEventsConstants

class OrderLongClickListener(val fragment: OrdersFragment2) : ItemClickSupport.OnItemLongClickListener {

    override fun onItemLongClick(recyclerView: RecyclerView, position: Int, v: View): Boolean {
        // Returns true even when there is no order at the position or the context is null, so
        // every long press is consumed.
        fragment.getVisibleOrders().getOrNull(position)?.let {
            val tradingPair = it.tradingPair

            fragment.context?.let {
                it.startMainActivity("/trade/${tradingPair.tradingPairId}",
                                  AppEventsConstants.Source.Order)
            }
        }

        return true
    }
}
