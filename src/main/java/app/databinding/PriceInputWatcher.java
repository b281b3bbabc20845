/*
 * Inverse-binding listener for the withdrawal form: onChange copies the address input's current
 * text into the view model's memo LiveData. It skips the write while no view model is bound or the
 * memo LiveData is null.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.enummap.withdraw.WithdrawViewModel;

/**
 * Copies the text of the address input back into the view model's memo value.
 */
public class PriceInputWatcher implements InverseBindingListener {

    public final WithdrawalBinding host;

    public PriceInputWatcher(final WithdrawalBinding host) {
        this.host = host;
    }

    @Override
    public void onChange() {
        final String input = WithdrawalBinding.getAddressInput(host).getText().toString();
        final WithdrawViewModel viewModel = host.mViewModel;
        if (viewModel != null) {
            final MutableLiveData<String> memo = viewModel.getMemo();
            if (memo != null) {
                memo.setValue(input);
            }
        }

    }
}
