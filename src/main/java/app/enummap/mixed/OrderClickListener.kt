/*
 * On a tap, shows a bottom-sheet list menu for the open order at that position. Limit and
 * limit-stop orders get the editable menu and other types get the plain one. Item taps in the menu
 * go to OrderMenuItemListener, which receives this listener so it can reach the fragment.
 */
package app.enummap.mixed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport
import com.beldarex.exchange.R
import com.beldarex.model.Type
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder

class OrderClickListener(val fragment: OrdersFragment2) : ItemClickSupport.OnItemClickListener {

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        val menu = BottomSheetBuilder(fragment.context,
                       R.style.AppTheme_BottomSheetDialog_Custom)

        // getOrNull returns null for a position outside openOrders, so no dialog is shown.
        fragment.openOrders.getOrNull(position)?.let {
            menu.setMode(BottomSheetBuilder.MODE_LIST)
            menu.setMenu(it.type.let {
                when (it) {
                    Type.LIMIT, Type.LIMIT_STOP -> R.menu.menu_bottom_order_editable
                    else -> R.menu.menu_bottom_order
                }
            })
            menu.setItemClickListener(OrderMenuItemListener(it, menu, this, position))
            menu.createDialog().show()
        }
    }
}
