/*
 * Copies the text of binding.amountInput into the view model's size LiveData each time data
 * binding reports an edit. Nothing is written when the binding has no view model or size returns
 * null.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.funding.renew.FundingOfferViewModel;

public class PriceInputListener implements InverseBindingListener {
    public final PrivaLinBinding binding;

    public PriceInputListener(PrivaLinBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // writes the edited text back into binding.viewModel.size
        CharSequence text = this.binding.amountInput.getText();
        // The view model is looked up on each change, so the edit reaches whichever view model is
        // set at that moment.
        final FundingOfferViewModel viewModel = binding.mViewModel;
        if (viewModel != null) {
            MutableLiveData<String> viewModelSize = viewModel.getSize();
            if (viewModelSize != null) {
                viewModelSize.setValue((String) text);
            }
        }
    }
}
