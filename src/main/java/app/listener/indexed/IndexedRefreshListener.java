/*
 * Handles a swipe-to-refresh by casting the stored listener to the funding orders binding and
 * reloading its view model's data.
 */
package app.listener.indexed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.FundingOrdersFragmentBindingImpl;
import app.funding.loan.FundingViewModel;

/**
 * Refresh callback that refreshes the view model of the bound funding orders layout.
 */
public final class IndexedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public interface Listener {
    }

    public final Listener listener;
    public final int index;

    public IndexedRefreshListener(final Listener listener, final int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onRefresh() {
        Listener listener = this.listener;
        int index = this.index;
        // The listener must be that binding class, or this cast throws ClassCastException.
        FundingViewModel viewModel = ((FundingOrdersFragmentBindingImpl) listener).viewModel;
        // With no view model bound yet, the refresh does nothing.
        if (viewModel != null) {
            viewModel.loadAll();
        }
    }
}
