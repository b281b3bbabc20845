/*
 * Opens a bottom-sheet action menu when an order row is tapped. The order is looked up by row
 * position in the activity's data. Limit and stop-limit orders get the editable menu and other
 * types get the plain one. Menu choices go to an OrderMenuItemListener, which reaches the activity
 * through this listener.
 */
package app.exchange.orders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import com.beldarex.features.exchange.order.OrdersActivity
import com.beldarex.model.Type
import app.main.ItemClickSupport
import app.widgets.bottom.sheet.BottomSheetMenu

class OrderItemClickListener2(val activity: OrdersActivity) : ItemClickSupport.OnItemClickListener {
    override fun onItemClick(recyclerView: RecyclerView?, position: Int,
                             v: View?) {
        val sheet = BottomSheetMenu(activity, R.style.AppTheme_BottomSheetDialog_Custom)
        // A position with no order returns before the sheet is set up or shown.
        val history = OrdersActivity.fetchData(activity).getOrNull(position) ?: return
        sheet.setHeaderTitle(0)
        sheet.inflateMenu(when (history.type) {
            Type.limit, Type.stop_limit -> R.menu.menu_bottom_order_editable
            else -> R.menu.menu_bottom_order
        })
        sheet.itemListener = OrderMenuItemListener(history, sheet, this, position)
        sheet.create().show()
    }
}
