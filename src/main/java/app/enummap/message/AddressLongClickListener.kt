/*
 * On a long press, opens a dialog with one delete entry, which runs the delete action the activity
 * builds for the pressed address.
 */
package app.enummap.message

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport
import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.exchange.R
import com.beldarex.features.wallet.choose.ChooseAddressActivity
import com.beldarex.model.Response

class AddressLongClickListener(

        private val parent: AddressListConsumer,
        private val items: List<Response.WithdrawalAddress>

) : ItemClickSupport.OnItemLongClickListener
{
    override fun onItemLongClick(recyclerView: RecyclerView, position: Int, v: View): Boolean {

        MaterialDialog.Builder(parent.activity).run {

            items(parent.activity.getString(R.string.exchange_funds_withdrawal_address_delete))
            // The action is built now for the pressed item and wrapped so that the dialog's list
            // callback invokes it when the entry is chosen.
            itemsCallback(
                    DeleteDialogCallback(
                            callback = parent.activity.buildDeleteAction(
                                    this@AddressLongClickListener.items[position]
                            )
                    )
            )

            show()
        }

        // Returning true reports the long press as handled.
        return true
    }
}
