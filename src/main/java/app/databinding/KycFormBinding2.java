/*
 * Abstract base that holds view references for a tier-two KYC layout together with its
 * TierTwoViewModel. The constructor receives every mapped view but keeps only the five checkboxes,
 * the two inputs, the state view, the icon and the two buttons; the text views it receives are not
 * stored. Binding the model is left to subclasses through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.kyc.TierTwoViewModel;

import com.beldarex.widget.CobxEditText;
import com.kennyc.view.MultiStateView;

public abstract class KycFormBinding2 extends ViewDataBinding {
  public TierTwoViewModel mViewModel;

  @NonNull
  public final CheckBox firstCheck;

  @NonNull
  public final CheckBox secondCheck;

  @NonNull
  public final CheckBox thirdCheck;

  @NonNull
  public final CheckBox fourthCheck;

  @NonNull
  public final CheckBox fifthCheck;

  @NonNull
  public final CobxEditText secondaryInput;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final CobxEditText primaryInput;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Views are passed by position, so views of the same type given in a different order would
   * compile and be stored in the wrong fields.
   */
  public KycFormBinding2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView amountInput, CheckBox firstCheck, CheckBox secondCheck, CheckBox thirdCheck,
      CheckBox fourthCheck, CheckBox fifthCheck, CobxEditText secondaryInput, MultiStateView stateView,
      CobxEditText primaryInput, TextView depositItem2, ImageView iconImage, TextView messageText,
      Button confirmButton, TextView modalErrorText, TextView orderSubmitted, TextView orderSubmittedText,
      Button cancelButton, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and assigned once here. The NonNull annotations require callers to pass
    // real views.
    this.firstCheck = firstCheck;
    this.secondCheck = secondCheck;
    this.thirdCheck = thirdCheck;
    this.fourthCheck = fourthCheck;
    this.fifthCheck = fifthCheck;
    this.secondaryInput = secondaryInput;
    this.stateView = stateView;
    this.primaryInput = primaryInput;
    this.iconImage = iconImage;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  public abstract void setViewModel(@Nullable TierTwoViewModel viewModel);
}
