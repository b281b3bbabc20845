/*
 * Acts on the menu entry chosen for one order. Cancel passes the order id to the activity's
 * cancelOrder, and edit passes the whole order to editOrder.
 */
package app.exchange.orders

import android.view.MenuItem
import com.beldarex.exchange.R
import com.beldarex.model.OrderHistory
import com.beldarex.model.Type
import app.widgets.bottom.sheet.BottomSheetMenu
import app.widgets.bottom.sheet.menu.MenuItemSelectListener

class OrderMenuItemListener(private val history: OrderHistory, sheet: BottomSheetMenu,
                            private val listener: OrderItemClickListener2, position: Int) : MenuItemSelectListener {
    override fun onItemSelected(item: MenuItem?) {
        // A null item or an unknown id falls through to else and does nothing.
        when (item?.itemId) {
            R.id.action_order_cancel -> listener.activity.cancelOrder(history.orderId)
            R.id.action_order_edit -> history.let {
                // Edit is acted on only for limit and stop-limit orders, the types that get the
                // editable menu; other types ignore it.
                when (it.type) {
                    Type.limit, Type.stop_limit -> listener.activity.editOrder(it)
                    else -> {}
                }
            }
            else -> {}
        }
    }
}
