package app.exchange.orders

import android.view.MenuItem
import com.beldarex.exchange.R
import com.beldarex.model.OrderHistory
import d.o.d.a.a.g_2
import d.o.d.a.a_2

/**
 * Holds the order that was picked when the sheet opened.
 */
class OrderMenuListener(order: OrderHistory,
                        sheetMenu: a_2,
                        itemClickedListener: OrderItemClickListener, position: Int)
  : g_2 {

  private val order = order
  private val owner = itemClickedListener

  /**
   * Only the edit and cancel items act. A null item or any other id is ignored.
   */
  override fun a(menuItem: MenuItem?) {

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
