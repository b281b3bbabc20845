/*
 * Inverse-binding listener for the withdrawal form: onChange reads the host's secondOptionCheck
 * state and sets the view model's memo-disabled flag only when the two differ, so an unchanged
 * state writes nothing. A missing view model or a null flag skips the write.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import app.enummap.withdraw.WithdrawViewModel;

/**
 * Copies the checked state of the toggle back into the view model's memo-disabled flag.
 */
public class ToggleCheckListener implements InverseBindingListener {

    public final WithdrawalBinding host;

    public ToggleCheckListener(final WithdrawalBinding host) {
        this.host = host;
    }

    @Override
    public void onChange() {
        final boolean isChecked = host.secondOptionCheck.isChecked();
        final WithdrawViewModel viewModel = host.mViewModel;
        if (viewModel != null) {
            final ObservableBoolean memoDisabled = viewModel.isMemoDisabled();
            if (memoDisabled != null && isChecked != memoDisabled.get()) {
                memoDisabled.set(isChecked);
            }
        }
    }
}
