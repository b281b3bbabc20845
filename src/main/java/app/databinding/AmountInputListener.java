/*
 * Copies the text of binding.totalInput into the view model's period LiveData each time data
 * binding reports an edit. Nothing is written when the binding has no view model or period returns
 * null.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.funding.renew.FundingOfferViewModel;

public class AmountInputListener implements InverseBindingListener {
    public final PrivaLinBinding binding;

    public AmountInputListener(PrivaLinBinding binding
    ) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // writes the edited text back into binding.viewModel.period
        CharSequence text = this.binding.totalInput.getText();
        // The view model is looked up on each change, so an edit always reaches whichever view
        // model is set at that moment.
        final FundingOfferViewModel viewModel = binding.mViewModel;
        if (viewModel != null) {
            MutableLiveData<String> viewModelPeriod = viewModel.getPeriod();
            if (viewModelPeriod != null) {
                viewModelPeriod.setValue((String) text);
            }
        }
    }
}
