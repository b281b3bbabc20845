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

/**
 * Holds the form's check boxes, inputs and buttons; subclasses supply setViewModel and the binding
 * logic.
 */
public abstract class KycFormBinding2 extends ViewDataBinding {
  public TierTwoViewModel mViewModel;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final CheckBox thirdCheckBox;

  @NonNull
  public final CheckBox fourthCheckBox;

  @NonNull
  public final CheckBox fifthCheckBox;

  @NonNull
  public final CobxEditText message;

  @NonNull
  public final MultiStateView issueResolvedItem;

  @NonNull
  public final CobxEditText depositItem1;

  @NonNull
  public final ImageView depositItem3;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button modalCloseButton;

  /**
   * amountInput, depositItem2, messageText, modalErrorText, orderSubmitted, orderSubmittedText and
   * subtitle are taken but not kept as fields.
   */
  public KycFormBinding2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView amountInput, CheckBox firstCheckBox, CheckBox secondCheckBox, CheckBox thirdCheckBox,
      CheckBox fourthCheckBox, CheckBox fifthCheckBox, CobxEditText message, MultiStateView issueResolvedItem,
      CobxEditText depositItem1, TextView depositItem2, ImageView depositItem3, TextView messageText,
      Button continueButton, TextView modalErrorText, TextView orderSubmitted, TextView orderSubmittedText,
      Button modalCloseButton, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.fourthCheckBox = fourthCheckBox;
    this.fifthCheckBox = fifthCheckBox;
    this.message = message;
    this.issueResolvedItem = issueResolvedItem;
    this.depositItem1 = depositItem1;
    this.depositItem3 = depositItem3;
    this.continueButton = continueButton;
    this.modalCloseButton = modalCloseButton;
  }

  /**
   * Null is accepted.
   */
  public abstract void setViewModel(@Nullable TierTwoViewModel viewModel);
}
