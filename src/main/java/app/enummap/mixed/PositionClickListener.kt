/*
 * Opens a bottom-sheet menu for a tapped position row and passes taps on its items to
 * PositionMenuListener, together with that row's position.
 */
package app.enummap.mixed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport
import com.beldarex.exchange.R
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder

class PositionClickListener(val recyclerView: RecyclerView, val fragment: PositionsFragment) :
    ItemClickSupport.OnItemClickListener {

    override fun onItemClick(view: RecyclerView?, position: Int, v: View?) {
        BottomSheetBuilder(recyclerView.context, R.style.AppTheme_BottomSheetDialog_Custom).let { menu ->
            fragment.viewModel.positions.value?.getOrNull(position)?.let {
                menu.apply {
                    setMode(BottomSheetBuilder.MODE_LIST)
                    setMenu(R.menu.menu_bottom_position)

                    // Inside apply, this is the builder, and it is passed along with this listener
                    // so the handler can reach the fragment and the list's context.
                    setItemClickListener(PositionMenuListener(it, this, this@PositionClickListener, position))
                }
            }
        }?.also {
            it.createDialog().show()
        }
    }
}
