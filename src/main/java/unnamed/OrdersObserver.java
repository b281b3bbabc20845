/*
 * LiveData observer that loads lists of orders into an OrdersFragment target; variant 0 feeds the
 * open-orders adapter and variant 1 the closed-orders adapter. Each emission appends its list, or
 * replaces the shown rows while the swipe-refresh spinner is active. Afterwards the empty state is
 * recalculated only when the matching tab is the one the view model marks as current.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.trade.editorder.OrderHistoryAdapter;
import com.beldarex.exchange.R;
import com.beldarex.features.trade.order.OrdersFragment;

import java.util.List;

public final class OrdersObserver implements Observer<Object> {
    // 0 handles open orders, 1 handles closed orders
    public final int variant;
    public final Object target;

    public OrdersObserver(int n, Object object) {
        this.variant = n;
        this.target = object;
    }

    @Override
    public final void onChanged(Object t) {
        // The variant is compared as a decimal string; anything other than "0" or "1" reaches the
        // final throw.
        String string = String.valueOf(this.variant);
        if (string.equals("0")) {
            List list = (List) t;
            SwipeRefreshLayout layout = (SwipeRefreshLayout) ((OrdersFragment) this.target).requireView().findViewById(R.id.refresh_layout);
            // While layout.isRefreshing() is true, old rows are cleared and the scroll listener is reset
            // before the append below. The new list then replaces the shown rows instead of
            // extending them, and the spinner is stopped.
            if (layout.isRefreshing()) {
                OrderHistoryAdapter adapter = ((OrdersFragment) this.target).getOpenOrdersAdapter();
                adapter.getOrders().clear();
                adapter.notifyDataSetChanged();
                ((OrdersFragment) this.target).getOpenScrollListener().reset();
                // The refresh layout is looked up again by the same id before the spinner is
                // stopped.
                layout = (SwipeRefreshLayout) ((OrdersFragment) this.target).requireView().findViewById(R.id.refresh_layout);
                layout.setRefreshing(false);
            }
            ((OrdersFragment) this.target).getOpenOrdersAdapter().appendOrders(list);
            // The empty-state update is gated on the current ViewType: open orders arriving while
            // CLOSE is selected still go into the open adapter, but the open empty state is left
            // unchanged.
            if ((OrdersFragment.ViewType) ((OrdersFragment) this.target).getOrdersViewModel().getViewType().getValue() == OrdersFragment.ViewType.OPEN) {
                ((OrdersFragment) this.target).updateOpenOrdersEmptyState();
            }
        } else if (string.equals("1")) {
            List list = (List) t;
            SwipeRefreshLayout layout = (SwipeRefreshLayout) ((OrdersFragment) this.target).requireView().findViewById(R.id.refresh_layout);
            // This is the same refresh handling as the open path, but it uses the closed adapter
            // and resets the closed list's own scroll listener.
            if (layout.isRefreshing()) {
                OrderHistoryAdapter adapter = ((OrdersFragment) this.target).getClosedOrdersAdapter();
                adapter.getOrders().clear();
                adapter.notifyDataSetChanged();
                ((OrdersFragment) this.target).getClosedScrollListener().reset();
                layout = (SwipeRefreshLayout) ((OrdersFragment) this.target).requireView().findViewById(R.id.refresh_layout);
                layout.setRefreshing(false);
            }
            ((OrdersFragment) this.target).getClosedOrdersAdapter().appendOrders(list);
            // Only a current ViewType of CLOSE updates the closed empty state after the append.
            if ((OrdersFragment.ViewType) ((OrdersFragment) this.target).getOrdersViewModel().getViewType().getValue() == OrdersFragment.ViewType.CLOSE) {
                ((OrdersFragment) this.target).updateClosedOrdersEmptyState();
            }
        } else {
            throw null;
        }
    }
}
