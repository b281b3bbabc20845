/*
 * Observes Boolean LiveData for the HomeFragment held as target. Id 0 refreshes the home view
 * model when the value is true. Id 1 copies the value onto the swipe-refresh spinner.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.campaign.HomeFragment;

import com.beldarex.exchange.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingObserver implements Observer<Object> {
    public final int id;
    public final Object target;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i == 0) {
            Boolean bool = (Boolean) obj;
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            // False is ignored, and every true value starts a refresh, repeated ones included.
            if (bool.booleanValue()) {
                ((HomeFragment) this.target).resolveHomeViewModel().refresh();
            }
        } else if (i == 1) {
            Boolean it = (Boolean) obj;
            // requireView throws IllegalStateException when the fragment has no view, so id 1 must
            // only be delivered while the view exists.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ((HomeFragment) this.target).requireView().findViewById(R.id.refresh_layout);
            Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "refresh_layout");
            Intrinsics.checkNotNullExpressionValue(it, "it");
            swipeRefreshLayout.setRefreshing(it.booleanValue());
        } else {
            throw null;
        }
    }

    public LoadingObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
