/*
 * Inverse-binding callback that copies the tax payer id input's current text into the bound
 * KycForm's FATCA section on each change. It skips the write while the form or that section is
 * null.
 */
package app.databinding;

import com.beldarex.model.KycForm;

import androidx.databinding.InverseBindingListener;

public class FatcaTaxIdListener implements InverseBindingListener {

  public final KycFatcaFormBinding binding;

  public FatcaTaxIdListener(KycFatcaFormBinding binding) {
    this.binding = binding;
  }

  @Override
  public void onChange() {
    String text = KycFatcaFormBinding.getTaxPayerIdInput(binding).getText().toString();

    KycForm kycForm = binding.mKycForm;
    if (kycForm != null) {
      KycForm.Fatca fatca = kycForm.getFatca();
      if (fatca != null) {
        fatca.setFatcaTaxPayerId(text);
      }
    }
  }
}
