/*
 * Writes the last-name field's current text into the bound KYC form's basic information whenever
 * data binding reports that the field changed.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

import com.beldarex.model.KycForm;

public class LastNameWatcher implements InverseBindingListener {
    public final KycFormBinding4 binding;

    public LastNameWatcher(final KycFormBinding4 binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // The field is reached through a static accessor on KycFormBinding4, not through a public
        // field of the binding.
        final String lastName = KycFormBinding4.getLastNameField(binding).getText().toString();
        final KycForm kycForm = binding.mKycForm;
        // Nothing is written while the form or its basic information is null.
        final boolean temp = kycForm != null;
        if (temp) {
            final KycForm.BasicInformation basicInformation = kycForm.getBasicInformation();
            final boolean temp1 = basicInformation != null;
            if (temp1) {
                basicInformation.setLastName(lastName);
            }
        }
    }
}
