package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.kyc.TierTwoViewModel;

public class KycPrimaryInputListener implements InverseBindingListener {
        public final KycFormBindingImpl binding;
        public KycPrimaryInputListener(KycFormBindingImpl binding) {
            this.binding = binding;
        }
    @Override
    public void onChange() {
        // Writes the primary input's text back to viewModel.phoneError
        CharSequence text = binding.primaryInput.getEditText().getText();
        // Runs when primaryInput's text changes. The edit is dropped if either the view model or
        // phoneError is null, and setValue must run on the main thread.
        TierTwoViewModel viewModel = binding.mViewModel;
        if (viewModel != null) {
            MutableLiveData<String> phoneError = viewModel.phoneError;
            if (phoneError != null) {
                phoneError.setValue(text.toString());
            }
        }
    }
}
