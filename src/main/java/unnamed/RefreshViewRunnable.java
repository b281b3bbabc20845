/*
 * RxJava Action bound to the OrderListFragment held as target: id 0 stops the swipe-refresh
 * spinner and id 1 calls refresh on the fragment.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.exchange.orders.OrderListFragment;

import com.beldarex.exchange.R;

import io.reactivex.functions.Action;

public final class RefreshViewRunnable implements Action {
    public final int id;
    public final Object target;

    @Override // io.reactivex.functions.Action
    public final void run() {
        int i = this.id;
        if (i == 0) {
            // The spinner is touched only while the fragment is visible, and a null view from
            // findChildView is skipped. A completion that arrives after the fragment is hidden
            // therefore does nothing.
            if (((OrderListFragment) this.target).isVisible()) {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ((OrderListFragment) this.target).findChildView(R.id.swipe_refresh_layout);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        } else if (i == 1) {
            ((OrderListFragment) this.target).refresh();
        } else {
            throw null;
        }
    }

    public RefreshViewRunnable(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
