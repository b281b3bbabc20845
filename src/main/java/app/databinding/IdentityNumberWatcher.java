/*
 * Writes the identity-number field's current text into the bound form's proof of identity whenever
 * data binding reports that the field changed, and does nothing while the form or its proof of
 * identity is null.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

import com.beldarex.model.KycForm;

public class IdentityNumberWatcher implements InverseBindingListener {

    public final KycFormBinding4 binding;

    public IdentityNumberWatcher(KycFormBinding4 binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String identityNumber = KycFormBinding4.getIdentityNumberField(binding).getText().toString();
        KycForm kycForm = binding.mKycForm;
        if (kycForm != null) {
            KycForm.ProofOfIdentity proofOfIdentity = kycForm.getProofOfIdentity();
            if (proofOfIdentity != null) {
                proofOfIdentity.setIdentityNumber(identityNumber);
            }
        }
    }
}
