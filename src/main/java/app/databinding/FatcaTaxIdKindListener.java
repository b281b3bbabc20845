/*
 * Inverse-binding callback that copies the tax id kind spinner's selection into the FATCA part of
 * the bound KycForm. It writes nothing while the form or its FATCA section is null.
 */
package app.databinding;

import com.beldarex.model.FatcaTaxPayerIdKind;
import com.beldarex.model.KycForm;

import androidx.databinding.InverseBindingListener;
import fr.ganfra.materialspinner.MaterialSpinner;
import kotlin.collections.ArraysKt;

public class FatcaTaxIdKindListener implements InverseBindingListener {

  public final KycFatcaFormBinding binding;

  public FatcaTaxIdKindListener(KycFatcaFormBinding binding) {
    this.binding = binding;
  }

  @Override
  public void onChange() {
    MaterialSpinner view = binding.taxIdKindSpinner;
    // The position is shifted down by one before indexing the enum values. Position 0 gives index
    // -1, and getOrNull then yields null, as it does for any position past the end.
    FatcaTaxPayerIdKind fatcaTaxPayerIdKind =
        ArraysKt.getOrNull(
            FatcaTaxPayerIdKind.values(),
            view.getSelectedItemPosition() - 1
            );

    KycForm kycForm = binding.mKycForm;
    if (kycForm != null) {
      KycForm.Fatca fatca = kycForm.getFatca();
      if (fatca != null) {
        fatca.setFatcaTaxPayerIdKind(fatcaTaxPayerIdKind);
      }
    }
  }
}
