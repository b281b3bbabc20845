/*
 * Abstract data binding base for a form. It holds a save button, amount, total and fee inputs,
 * price title rows, status text, the form container and a multi-state view as final fields. These
 * fields are set once by the constructor, which a concrete binding calls with the views of its
 * layout. The concrete binding implements setViewModel to bind a FundingOfferViewModel, and
 * getViewModel reads back the stored mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.funding.renew.FundingOfferViewModel;

import com.beldarex.widget.CobxEditText;
import com.beldarex.widget.TextIconLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.kennyc.view.MultiStateView;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class SettingsFormBinding extends ViewDataBinding {

  @NonNull
  public final FancyButton saveButton;

  @NonNull
  public final CobxEditText amountInput;

  @NonNull
  public final LinearLayout tradingForm;

  @NonNull
  public final TextView priceInput;

  @NonNull
  public final TextIconLayout priceTitleInput;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextIconLayout secondPriceInput;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final CobxEditText totalInput;

  @NonNull
  public final TextView totalTitle;

  @NonNull
  public final CobxEditText feeInput;

  @NonNull
  public final TextIconLayout feeTitleInput;

  /**
   * Null until the subclass's setViewModel assigns it, so getViewModel may return null.
   */
  public FundingOfferViewModel mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding, which sizes its table of observed fields from
   * it. Every other argument is stored into the field of the same name.
   */
  public SettingsFormBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      @NonNull FancyButton saveButton, @NonNull CobxEditText amountInput,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout tradingForm, @NonNull TextView priceInput,
      @NonNull TextIconLayout priceTitleInput, @NonNull TextView statusText,
      @NonNull TextIconLayout secondPriceInput, @NonNull MultiStateView stateView,
      @NonNull CobxEditText totalInput, @NonNull TextView totalTitle,
      @NonNull CobxEditText feeInput, @NonNull Toolbar toolbar,
      @NonNull TextIconLayout feeTitleInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.amountInput = amountInput;
    this.tradingForm = tradingForm;
    this.priceInput = priceInput;
    this.priceTitleInput = priceTitleInput;
    this.statusText = statusText;
    this.secondPriceInput = secondPriceInput;
    this.stateView = stateView;
    this.totalInput = totalInput;
    this.totalTitle = totalTitle;
    this.feeInput = feeInput;
    this.feeTitleInput = feeTitleInput;
  }

  public abstract void setViewModel(@Nullable FundingOfferViewModel viewModel);

  @Nullable
  public FundingOfferViewModel getViewModel() {
    return mViewModel;
  }
}
