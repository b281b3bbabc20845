/*
 * Opens a list-mode bottom sheet with the history menu when clicked, and passes menu item clicks
 * to the row's ViewHolder.
 */
package app.enummap.transfer

import android.view.View
import com.beldarex.features.wallet.history.Funds
import com.beldarex.exchange.R
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder

class FundsMenuClickListener(private val view : View, private val viewHolder: FundsAdapter.ViewHolder, funds: Funds) : View.OnClickListener {
    override fun onClick(v: View) {
        // Uses the context of the view given at construction, not the clicked view v.
        with(BottomSheetBuilder(view.context, R.style.AppTheme_BottomSheetDialog_Custom)) {
            setMode(BottomSheetBuilder.MODE_LIST)
            setMenu(R.menu.menu_bottom_history)
            setItemClickListener(viewHolder)
            createDialog().show()
        }
    }
}
