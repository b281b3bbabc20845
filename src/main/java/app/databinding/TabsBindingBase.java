/*
 * Declares the abstract binding for the funding tabs screen. It keeps the state view and three
 * title texts that its subclass fills from a FundingViewModel, and hands the model over through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beldarex.widget.AppViewPager;
import com.beldarex.widget.CustomIndicatorView;
import com.google.android.material.tabs.TabLayout;
import com.kennyc.view.MultiStateView;

import funding.loan.ui.FundingViewModel;

public abstract class TabsBindingBase extends ViewDataBinding {

  public FundingViewModel mViewModel;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView rateTitle;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final TextView totalTitle;

  /**
   * The indicator, tab layout and view pager are accepted but not stored.
   */
  public TabsBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView amountTitle, CustomIndicatorView indicatorView, TextView rateTitle,
      MultiStateView stateView, TextView totalTitle, TabLayout tabLayout, AppViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTitle = amountTitle;
    this.rateTitle = rateTitle;
    this.stateView = stateView;
    this.totalTitle = totalTitle;
  }

  public abstract void setViewModel(@Nullable FundingViewModel viewModel);

  /**
   * Returns the model from the last setViewModel call, or null before one.
   */
  public FundingViewModel getViewModel() {
    return mViewModel;
  }
}
