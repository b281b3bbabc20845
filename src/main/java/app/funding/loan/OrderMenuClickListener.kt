/*
 * Handles the order bottom-sheet menu. Edit posts the order to orderEvents, which
 * EditOrderObserver turns into the edit dialog, and cancel asks the view model to cancel the order
 * by id.
 */
package app.funding.loan

import android.view.MenuItem

import com.beldarex.exchange.R
import com.beldarex.model.Response.FundingOrder

import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener

class OrderMenuClickListener(
    private val fragment: FundingOrdersFragment2,
    private val order: FundingOrder
) : BottomSheetItemClickListener {

    override fun onBottomSheetItemClick(item: MenuItem?) {
        when (item?.itemId) {
            R.id.action_order_edit -> fragment.viewModel.orderEvents.postValue(order)
            R.id.action_order_cancel -> fragment.viewModel.cancelOrder(order.id)
        }
    }
}
