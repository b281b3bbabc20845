/*
 * Abstract base for the KYC form binding. It forwards component, root and local field count to
 * ViewDataBinding and keeps only the tax id kind spinner and the documents flow layout. The radio
 * groups, buttons, groups and texts are accepted but not stored. The bound KycForm is set through
 * the abstract setKycForm and read by getKycForm.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltaief.flowlayout.FlowLayout;
import com.beldarex.model.KycForm;
import com.beldarex.widget.CustomTextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

public abstract class KycFormBinding extends ViewDataBinding {
  public KycForm mKycForm;

  @NonNull public final MaterialSpinner taxIdKindSpinner;

  @NonNull public final FlowLayout kycDocuments;

  public KycFormBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView adminText, CustomTextInputLayout aliasLayout, MaterialSpinner taxIdKindSpinner,
      Group containerCrypto, TextView cryptoSubheadingText, RadioGroup countriesRadioButton,
      RadioButton countryTh, RadioButton countryVn, RadioGroup educationRadioButton,
      RadioButton hasDegree, RadioButton noDegree, RadioGroup genderRadioButton,
      RadioButton isFemale, RadioButton isMale, FlowLayout kycDocuments, Group stage1Group,
      Group stage2Group, Button submitButton, TextView subtitleText, TextView titleText,
      TextView usText, TextView vnText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.taxIdKindSpinner = taxIdKindSpinner;
    this.kycDocuments = kycDocuments;
  }
  /**
   * Implementations receive a nullable form; getKycForm returns whatever was last stored in
   * mKycForm, which is null before any set.
   */
  public abstract void setKycForm(@Nullable KycForm kycForm);

  public KycForm getKycForm() {
    return mKycForm;
  }
}
