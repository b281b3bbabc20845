package unnamed;

import android.content.Intent;

import app.funding.form.FundingFormErrorUpdater;
import app.funding.form.FundingFormFragment;

import com.beldarex.WelcomeActivity;

import tr.xip.errorview.ErrorView;

/**
 * Kind 0 asks the funding form's view model to re-check access and reload. Kind 1 opens
 * WelcomeActivity for a result with request code 0. Any other kind throws.
 */
public final class ReconnectRetryListener implements ErrorView.RetryListener
{
    public final int kind;
    public final Object target;
    
    public ReconnectRetryListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onRetry() {
        final int kind = this.kind;
        if (kind == 0) {
            ((FundingFormErrorUpdater)this.target).getObserver().getFragment().getViewModel().refreshAccessState();
        }
        else {
            if (kind != 1) {
                throw null;
            }
            ((FundingFormErrorUpdater)this.target).getObserver().getFragment().startActivityForResult(new Intent(((FundingFormErrorUpdater)this.target).getObserver().getFragment().getContext(), WelcomeActivity.class), 0);
        }
    }
}
