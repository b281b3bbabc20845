/*
 * RxJava Action bound to the OrdersActivity held as target: id 0 stops the swipe-refresh spinner
 * and id 1 reloads the orders through refreshOrders.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldarex.exchange.R;
import com.beldarex.features.exchange.order.OrdersActivity;

import io.reactivex.functions.Action;

public final class OrdersRefreshRunnable implements Action {
    /**
     * Fixed at construction, only 0 and 1 are handled, and any other value throws
     * NullPointerException when run.
     */
    public final int id;
    public final Object target;

    @Override // io.reactivex.functions.Action
    public final void run() {
        int i = this.id;
        if (i == 0) {
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ((OrdersActivity) this.target).findCachedView(R.id.swipe_refresh_layout);
            // A null lookup result is skipped, so the action does nothing rather than throwing.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } else if (i == 1) {
            OrdersActivity.refreshOrders((OrdersActivity) this.target);
        } else {
            throw null;
        }
    }

    public OrdersRefreshRunnable(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
