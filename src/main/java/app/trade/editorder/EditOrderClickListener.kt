/*
 * Starts the order modification on the edit-order activity when the bound view is clicked.
 */
package app.trade.editorder

import android.view.View
import com.beldarex.features.trade.order.EditOrderActivity

class EditOrderClickListener (
    private val activity: EditOrderActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.modifyOrder()
    }
}
