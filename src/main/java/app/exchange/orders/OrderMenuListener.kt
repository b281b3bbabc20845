/*
 * Handles a tap in the order bottom sheet: the edit item passes the captured order to the
 * fragment's openEditOrder, and the cancel item cancels it by orderId, both through the fragment
 * of the owning click listener.
 */
package app.exchange.orders

import android.view.MenuItem
import com.beldarex.exchange.R
import com.beldarex.model.OrderHistory
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder

class OrderMenuListener(order: OrderHistory,
                        sheetMenu: BottomSheetBuilder,
                        itemClickedListener: OrderItemClickListener, position: Int)
  : BottomSheetItemClickListener {

  private val order = order
  private val owner = itemClickedListener

  override fun a(menuItem: MenuItem?) {

    // A null menu item or any other id matches neither branch, and nothing happens.
    when (menuItem?.itemId) {
      R.id.action_order_edit -> {
        owner.fragment.openEditOrder(order)
      }
      R.id.action_order_cancel -> {
        owner.fragment.cancelOrder(order.orderId)
      }
    }
  }

}
