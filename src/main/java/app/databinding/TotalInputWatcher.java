/*
 * Inverse-binding listener for the withdrawal form: onChange takes the amount input's current text
 * and sets it on the view model's pending address LiveData. It does nothing while the host has no
 * view model or that LiveData is null.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.enummap.withdraw.WithdrawViewModel;

/**
 * Copies the text of the amount input back into the view model's pending address value.
 */
public class TotalInputWatcher implements InverseBindingListener {

    public final WithdrawalBinding host;

    public TotalInputWatcher(final WithdrawalBinding host) {
        this.host = host;
    }

    @Override
    public void onChange() {
        final String input = WithdrawalBinding.getAmountInput(host).getText().toString();
        final WithdrawViewModel viewModel = host.mViewModel;
        if (viewModel != null) {
            final MutableLiveData<String> pendingAddress = viewModel.getPendingAddress();
            if (pendingAddress != null) {
                pendingAddress.setValue(input);
            }
        }
    }
}
