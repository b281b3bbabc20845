/*
 * Copies the text of binding.feeInput into the view model's rate LiveData each time data binding
 * reports an edit. Nothing is written when the binding has no view model or rate returns null.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.funding.renew.FundingOfferViewModel;

public class TotalInputListener implements InverseBindingListener {
    public final PrivaLinBinding binding;

    public TotalInputListener(PrivaLinBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // writes the edited text back into binding.viewModel.rate
        CharSequence text = this.binding.feeInput.getText();
        // The view model is looked up on each change, so the edit reaches whichever view model is
        // set at that moment.
        final FundingOfferViewModel viewModel = binding.mViewModel;
        if (viewModel != null) {
            MutableLiveData<String> viewModelRate = viewModel.getRate();
            if (viewModelRate != null) {
                viewModelRate.setValue((String) text);
            }
        }
    }
}
