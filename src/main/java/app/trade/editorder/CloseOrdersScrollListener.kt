package app.trade.editorder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.EndlessScrollListener
import com.beldarex.features.trade.order.OrdersFragment

class CloseOrdersScrollListener(val fragment: OrdersFragment, mgr: LinearLayoutManager, layoutManager: LinearLayoutManager) : EndlessScrollListener(layoutManager) {
    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        // The page number comes from EndlessScrollListener. Closed orders load for the pair selected
        // when this is called.
        fragment.ordersViewModel.loadOrders(fragment.tradeViewModel.selectedPair.value, page)
    }
}
