/*
 * Handles the retry button of a wallet error view, reaching the fragment through the owner of the
 * target ErrorStateRunnable. Kind 0 sets the view model's page state to 3 and then reloads the
 * wallets. Kind 1 starts WelcomeActivity for a result with request code 0. Other kinds throw.
 */
package unnamed;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.enummap.wallet.BalanceViewModel;
import app.enummap.wallet.ErrorStateRunnable;
import app.enummap.wallet.WalletTabsFragment;

import com.beldarex.WelcomeActivity;

import tr.xip.errorview.ErrorView;

public final class StateReloadRetryListener implements ErrorView.RetryListener
{
    public final int kind;
    public final Object target;
    
    public StateReloadRetryListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onRetry() {
        final int kind = this.kind;
        if (kind == 0) {
            // Each step looks up the view model again and skips silently when it, or its
            // pageState, is null.
            final BalanceViewModel viewModel = WalletTabsFragment.getViewModel(((ErrorStateRunnable)this.target).owner.fragment);
            if (viewModel != null) {
                final MutableLiveData<Integer> pageState = viewModel.pageState;
                if (pageState != null) {
                    pageState.setValue(3);
                }
            }
            final BalanceViewModel viewModel2 = WalletTabsFragment.getViewModel(((ErrorStateRunnable)this.target).owner.fragment);
            if (viewModel2 != null) {
                viewModel2.loadWallets();
            }
        }
        else {
            if (kind != 1) {
                throw null;
            }
            ((ErrorStateRunnable)this.target).owner.fragment.startActivityForResult(new Intent(((ErrorStateRunnable)this.target).owner.fragment.getContext(), WelcomeActivity.class), 0);
        }
    }
}
