/*
 * Applies single-order events to the fragment's list in place and sends the matching adapter
 * notification, so only the touched row changes. An OPENED order not yet listed goes to the top,
 * MODIFIED replaces the listed copy, and CANCELLED removes it. Any other combination, such as
 * MODIFIED for an unknown id, is ignored.
 */
package app.funding.loan

import androidx.lifecycle.Observer

import com.beldarex.exchange.R
import com.beldarex.model.OrdersEvent
import com.beldarex.model.Response.FundingOrder
import com.kennyc.view.MultiStateView

class OrderUpdateObserver(
    private val fragment: FundingOrdersFragment2
) : Observer<FundingOrder?> {

    override fun onChanged(it: FundingOrder?) {
        if (it != null) {
            val orders = fragment.orders
            val adapter = fragment.adapter
            val index = orders.indexOfFirst { order -> order.id == it.id }
            if (index == -1 && it.event == OrdersEvent.OPENED) {
                orders.add(0, it)
                // Assigns the same list reference, so the adapter and the fragment stay in step
                // without notifyDataSetChanged.
                adapter.items = orders
                adapter.notifyItemInserted(0)
                // A size of 1 means the list was empty before, so the content state replaces the
                // empty state.
                if (orders.size == 1) {
                    fragment.requireView().findViewById<MultiStateView>(R.id.multi_state_view)
                        .viewState = MultiStateView.VIEW_STATE_CONTENT
                }
            } else if (index != -1 && it.event == OrdersEvent.MODIFIED) {
                orders[index] = it
                adapter.items = orders
                adapter.notifyItemChanged(index)
            } else if (index != -1 && it.event == OrdersEvent.CANCELLED) {
                orders.removeAt(index)
                adapter.items = orders
                adapter.notifyItemRemoved(index)
                // Removing the last order switches the view back to the empty state.
                if (orders.isEmpty()) {
                    fragment.requireView().findViewById<MultiStateView>(R.id.multi_state_view)
                        .viewState = MultiStateView.VIEW_STATE_EMPTY
                }
            }
        }
    }
}
