/*
 * Routes bottom-sheet menu taps for one order to the fragment reached through the
 * OrderClickListener. Cancel passes the order id to cancelOrder, and edit opens the editor.
 */
package app.enummap.mixed

import android.view.MenuItem
import com.beldarex.exchange.R
import com.beldarex.model.OrderHistory
import com.beldarex.model.Type
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener

class OrderMenuItemListener(
    private val order: OrderHistory,
    menu: BottomSheetBuilder,
    private val listener: OrderClickListener,
    position: Int
) : BottomSheetItemClickListener {

    override fun onBottomSheetItemClick(item: MenuItem?) {
        // A null item or an id other than cancel or edit matches no branch and does nothing.
        when (item?.itemId) {
            R.id.action_order_cancel -> listener.fragment.cancelOrder(order.orderId)
            R.id.action_order_edit -> {
                // Edit is acted on only for limit and limit-stop orders, the same types for which
                // OrderClickListener shows the editable menu.
                order.type.let {
                    when (it) {
                        Type.LIMIT, Type.LIMIT_STOP ->
                            listener.fragment.openEditOrder(order)
                        else -> {
                            // No Op.
                        }
                    }
                }
            }
        }
    }
}
