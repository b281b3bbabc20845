/*
 * Handles taps on open-order rows by looking up the tapped order in the open-orders adapter and
 * asking the fragment to show its actions.
 */
package app.trade.editorder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport
import com.beldarex.features.trade.order.OrdersFragment

class OrderClickListener(val fragment: OrdersFragment) : ItemClickSupport.OnItemClickListener {
    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        val order = fragment.openOrdersAdapter.orders[position]
        fragment.showOrderActions(order)
    }
}
