/*
 * On a row long press, takes the trading pair of the order at that position in visibleOrders and
 * hands it to the host activity's pair selection.
 */
package app.exchange.orders

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.main.common.handleTradingPairSelection
import app.main.ItemClickSupport

class OrderLongClickListener(fragment: OrderListFragment) : ItemClickSupport.OnItemLongClickListener {

    private val fragment = fragment

    override fun onItemLongClick(recyclerView: RecyclerView, position: Int, v: View?): Boolean {
        fragment.visibleOrders.getOrNull(position)?.apply {
            val tp = this.tradingPair
            (fragment.requireActivity() as AppCompatActivity).handleTradingPairSelection(tp, isLongClick = true)
        }
        // Returns true for every position, including positions past the end of the list.
        return true
    }
}
