/*
 * Writes the birthday input's text into the bound KYC form's basic information each time data
 * binding reports that the view changed.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

import com.beldarex.model.KycForm;

public class BirthdayWatcher implements InverseBindingListener {
    public final KycFormBinding4 binding;

    public BirthdayWatcher(final KycFormBinding4 binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        final String birthday = binding.birthdayInput.getText().toString();
        final KycForm kycForm = binding.mKycForm;
        // If the form or its basic information is still null, the typed text is not stored
        // anywhere.
        final boolean temp = kycForm != null;
        if (temp) {
            final KycForm.BasicInformation basicInformation = kycForm.getBasicInformation();
            final boolean temp2 = basicInformation != null;
            if (temp2) {
                basicInformation.setBirthday(birthday);
            }
        }
    }
}
