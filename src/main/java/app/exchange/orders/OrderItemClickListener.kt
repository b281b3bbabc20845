/*
 * On a row tap, looks up the open order at that position in the fragment and shows a bottom sheet
 * menu for it, whose item taps go to OrderMenuListener.
 */
package app.exchange.orders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder
import app.main.ItemClickSupport

class OrderItemClickListener(fragment: OrderListFragment): ItemClickSupport.OnItemClickListener {

    /**
     * Public so that OrderMenuListener can reach the fragment through its owner.
     */
    val fragment = fragment

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
      val sheetMenu = let {
        BottomSheetBuilder(fragment.context, R.style.AppTheme_BottomSheetDialog_Custom)
      }
      // getOrNull gives null past the end of openOrders, so position 5 with 3 orders shows no
      // menu.
      val order = fragment.openOrders.getOrNull(position)

      // The menu is only shown for an existing order
      if (order != null) {
        sheetMenu.a(0)
        sheetMenu.b(R.menu.menu_bottom_order_editable)
        sheetMenu.n = OrderMenuListener(order, sheetMenu, this, position)
        sheetMenu.a()?.show()
      }
    }
}
