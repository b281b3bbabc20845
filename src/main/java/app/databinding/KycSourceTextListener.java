/*
 * Inverse listener for the KYC form's secondary input. On each change it copies the input's
 * current text into the view model's successMessage, and skips the write while there is no view
 * model or no successMessage.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.kyc.TierTwoViewModel;

public class KycSourceTextListener implements InverseBindingListener {
        public final KycFormBindingImpl binding;
        public KycSourceTextListener(KycFormBindingImpl binding) {
            this.binding = binding;
        }
    @Override
    public void onChange() {
        // Writes the secondary input's text back to viewModel.successMessage
        CharSequence text = binding.secondaryInput.getEditText().getText();
        TierTwoViewModel viewModel = binding.mViewModel;
        if (viewModel != null) {
            MutableLiveData<String> successMessage = viewModel.successMessage;
            if (successMessage != null) {
                // toString takes a snapshot of the text, so later edits do not alter the stored
                // value.
                successMessage.setValue(text.toString());
            }
        }
    }
}
