/*
 * Declares the abstract data-binding base for one currency list row. It keeps four text views
 * found at inflation and leaves filling them from a PrivaLinItem to the subclass's setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beldarex.exchange.R;

import funding.loan.ui.PrivaLinItem;

/**
 * Binding base for one currency row, driven by a PrivaLinItem passed to setViewModel.
 */
public abstract class CurrencyItemBindingBase extends ViewDataBinding {

  /**
   * Last item given to setViewModel; subclasses read it when they bind.
   */
  public PrivaLinItem mViewModel;

  @NonNull
  public final TextView interestRateText;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalValueText;

  /**
   * The guideline is taken but not kept; only the four text views are stored.
   */
  public CurrencyItemBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView interestRateText, TextView symbolText, Guideline guideline, TextView titleText,
      TextView totalValueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interestRateText = interestRateText;
    this.symbolText = symbolText;
    this.titleText = titleText;
    this.totalValueText = totalValueText;
  }

  /**
   * Goes through DataBindingUtil with the default component and casts the result to this base, so
   * a binding for this layout that is not a subclass would throw ClassCastException here.
   */
  @NonNull
  public static CurrencyItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (CurrencyItemBindingBase) DataBindingUtil.inflate(inflater, R.layout.list_item_funding_currency, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(@Nullable PrivaLinItem viewModel);
}
