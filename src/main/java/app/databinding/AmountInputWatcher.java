/*
 * Inverse-binding listener for the withdrawal form: onChange reads the current text of the host's
 * memo input and stores it in the view model's amount LiveData. It does nothing while no view
 * model is bound or that LiveData is null.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.enummap.withdraw.WithdrawViewModel;

/**
 * Copies the text of the memo input back into the view model's amount value.
 */
public class AmountInputWatcher implements InverseBindingListener {

    public final WithdrawalBinding host;

    public AmountInputWatcher(final WithdrawalBinding host) {
        this.host = host;
    }

    @Override
    public void onChange() {
        final String input = WithdrawalBinding.getMemoInput(host).getText().toString();
        final WithdrawViewModel viewModel = host.mViewModel;
        if (viewModel != null) {
            final MutableLiveData<String> amountInput = viewModel.getAmountInput();
            if (amountInput != null) {
                amountInput.setValue(input);
            }
        }
    }
}
