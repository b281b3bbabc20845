/*
 * Dismiss callback for the edit-order dialog: closing it in any way calls notifyEmpty on the
 * fragment view model's orderEvents.
 */
package app.funding.loan

import android.content.DialogInterface

import com.beldarex.model.Response.FundingOrder

class EditDialogDismissListener(
    private val observer: EditOrderObserver,
    order: FundingOrder
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        observer.fragment.viewModel.orderEvents.notifyEmpty()
    }
}
