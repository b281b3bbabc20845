/*
 * Copies the amount input's current text into the view model's amount LiveData whenever the
 * two-way binding reports an edit, so typed values flow from the view back to the model.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import wallet.transfer.ui.TransferViewModel;

/** Writes the text typed into the amount input back into the view model. */
public class AmountTextListener implements InverseBindingListener {

    public final TransferFormBindingImpl binding;

    public AmountTextListener(TransferFormBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        CharSequence content = binding.amountInput.getText();
        TransferViewModel viewModel = binding.mViewModel;
        // The write is skipped while either the view model or its amount holder is null, so edits
        // made before a view model is bound are dropped rather than failing.
        if ((viewModel != null ? true : false)) {
            MutableLiveData<String> amount = viewModel.getAmount();
            if ((amount != null ? true : false)) {
                amount.setValue((String) content);
            }
        }
    }

}
