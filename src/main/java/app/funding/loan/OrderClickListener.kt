/*
 * Row click handler that passes its bound order to the adapter's onItemClick, which opens the
 * fragment's order menu.
 */
package app.funding.loan

import android.view.View

import com.beldarex.model.Response.FundingOrder

class OrderClickListener(
    private val adapter: FundingOrderAdapter,
    holder: OrderViewHolder,
    private val order: FundingOrder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(order)
    }
}
