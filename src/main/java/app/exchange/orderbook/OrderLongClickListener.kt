/*
 * On a long press of a book row, builds a dialog from the price alert form layout, lets the
 * presenter fill it through showAddDialog with the pressed item and row view, then shows it;
 * dismissing the dialog hides the keyboard.
 */
package app.exchange.orderbook

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport
import app.common.hideKeyboard
import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.exchange.R
import com.beldarex.features.exchange.book.BookItem

internal class OrderLongClickListener(
        private val presenter: OrderBookView,
        private val recyclerView: RecyclerView,
        private val items: List<BookItem>,
) : ItemClickSupport.OnItemLongClickListener {

    override fun onItemLongClick(parent: RecyclerView, position: Int, view: View?): Boolean {
        // A position outside the list opens no dialog, yet the press is still reported as
        // consumed.
        items.getOrNull(position)?.let {
            MaterialDialog.Builder(recyclerView.context)
                    .apply {
                        customView(R.layout.fragment_price_alert_form, false)
                        dismissListener(DialogInterface.OnDismissListener {
                            view?.hideKeyboard()
                        })
                    }
                    .build()
                    .also { dialog ->
                        presenter.showAddDialog(dialog, it, view!!)
                        dialog.show()
                    }
        }

        return true
    }


}
