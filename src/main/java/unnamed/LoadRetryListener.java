/*
 * Handles the retry button of the positions error view. Kind 0 asks the fragment's view model to
 * reload positions. Kind 1 starts WelcomeActivity for a result with request code 0. The fragment
 * is reached through the observer of the target UnauthorizedViewUpdater, and any other kind
 * throws.
 */
package unnamed;

import android.content.Intent;

import app.enummap.mixed.PositionsFragment;
import app.enummap.mixed.UnauthorizedViewUpdater;

import com.beldarex.WelcomeActivity;

import tr.xip.errorview.ErrorView;

public final class LoadRetryListener implements ErrorView.RetryListener
{
    public final int kind;
    public final Object target;
    
    public LoadRetryListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onRetry() {
        final int kind = this.kind;
        if (kind == 0) {
            ((UnauthorizedViewUpdater)this.target).getObserver().getFragment().getViewModel().loadPositions();
        }
        else {
            if (kind != 1) {
                throw null;
            }
            ((UnauthorizedViewUpdater)this.target).getObserver().getFragment().startActivityForResult(new Intent(((UnauthorizedViewUpdater)this.target).getObserver().getFragment().getContext(), WelcomeActivity.class), 0);
        }
    }
}
