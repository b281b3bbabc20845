/*
 * Handles the bottom-sheet actions for one order: cancel goes through the orders view model, and
 * edit opens EditOrderActivity with the order attached.
 */
package app.trade.editorder

import android.content.Intent
import android.view.MenuItem
import com.beldarex.exchange.R
import com.beldarex.features.trade.order.EditOrderActivity
import com.beldarex.features.trade.order.OrdersFragment
import com.beldarex.model.OrderHistory
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener

class OrderMenuListener(val fragment: OrdersFragment, val history: OrderHistory) : BottomSheetItemClickListener {
    override fun onBottomSheetItemClick(item: MenuItem) {
        // Any other item id is ignored.
        when (item.itemId) {
            R.id.action_order_cancel -> {
                fragment.ordersViewModel.cancelOrder(history)
            }
            R.id.action_order_edit -> {
                // Started for a result with request code 1; the order travels under the "order"
                // extra key, so EditOrderActivity must read that same key.
                fragment.startActivityForResult(Intent(fragment.context, EditOrderActivity::class.java).apply {
                    putExtra("order", history)
                }, 1)

            }
        }
    }
}
