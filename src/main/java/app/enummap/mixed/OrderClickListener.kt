package app.enummap.mixed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport
import com.beldarex.exchange.R
import com.beldarex.model.Type
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder

class OrderClickListener(val fragment: OrderHistoryFragment) : ItemClickSupport.OnItemClickListener {

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        val menu = BottomSheetBuilder(fragment.context,
                       R.style.AppTheme_BottomSheetDialog_Custom)

        // Out-of-range positions show no menu.
        OrderHistoryFragment.getOpenOrders(fragment).getOrNull(position)?.let {
            menu.a(0)
            // The editable menu is used only for limit and stop-limit orders. These are the same
            // types that OrderMenuItemListener opens for editing.
            menu.b(it.type.let {
                when (it) {
                    Type.LIMIT, Type.STOP_LIMIT -> R.menu.menu_bottom_order_editable
                    else -> R.menu.menu_bottom_order
                }
            })
            menu.n = OrderMenuItemListener(it, menu, this, position);
            menu.a().show()
        }
    }
}
