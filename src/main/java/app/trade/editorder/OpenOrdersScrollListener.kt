/*
 * Endless-scroll listener that asks the fragment's trade view model for the next page of open
 * orders whenever the list nears its end.
 */
package app.trade.editorder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.EndlessScrollListener
import com.beldarex.features.trade.order.OrdersFragment

class OpenOrdersScrollListener(val fragment: OrdersFragment, mgr: LinearLayoutManager, layoutManager: LinearLayoutManager) : EndlessScrollListener(layoutManager) {
    /**
     * The page number comes from EndlessScrollListener; totalItemsCount and view are not used
     * here.
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        // Open orders page through tradeViewModel, with no pair argument.
        fragment.tradeViewModel.loadOrders(page)
    }
}
