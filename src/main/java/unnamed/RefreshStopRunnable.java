/*
 * Runs an Rx completion action against the target OrdersFragment2. Kind 0 stops the swipe-refresh
 * spinner, but only while the fragment is visible and the layout is found. Kind 1 asks the
 * fragment to refresh its order list. Any other kind throws a NullPointerException.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.enummap.mixed.OrdersFragment2;

import io.reactivex.functions.Action;

public final class RefreshStopRunnable implements Action
{
    public final int kind;
    public final Object target;
    
    public RefreshStopRunnable(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void run() {
        final int kind = this.kind;
        if (kind == 0) {
            if (!((OrdersFragment2)this.target).isVisible()) {
                return;
            }
            final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)((OrdersFragment2)this.target).findCachedView(com.beldarex.exchange.R.id.swipe_refresh_layout);
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
        }
        else {
            if (kind != 1) {
                throw null;
            }
            OrdersFragment2.refreshList((OrdersFragment2)this.target);
        }
    }
}
