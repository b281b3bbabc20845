/*
 * Declares the abstract binding for the funding order book screen. It takes every view of the
 * layout at construction but keeps only the seven that its subclass writes to: the two containers,
 * the buy and sell text, the period arrows and the refresh layout. The view model is handed over
 * through setViewModel, and the subclass observes its LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.funding.FundingBookViewModel;

public abstract class OrderBookBinding extends ViewDataBinding {

  /**
   * View model last passed to setViewModel; the subclass reads its LiveData when binding.
   */
  public FundingBookViewModel mViewModel;

  @NonNull
  public final FrameLayout bookContainer;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final FrameLayout historyContainer;

  @NonNull
  public final ImageButton nextPeriodButton;

  @NonNull
  public final ImageButton prevPeriodButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView sellButton;

  /**
   * Titles, lists, divider lines and radio controls are passed in but dropped, since nothing binds
   * to them.
   */
  public OrderBookBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView amountTitle, RecyclerView askBook, RecyclerView bidBook, FrameLayout bookContainer,
      RadioButton bookRadioBtn, View bottomGroupLine, View bottomSpreadLine, View bottomTitleLine,
      TextView buyButton, TextView groupTitle, TextView historyAmountTitle,
      View historyBottomTitleLine, FrameLayout historyContainer, RecyclerView historyList,
      TextView historyPeriodTitle, RadioButton historyRadioBtn, TextView historyRateTitle,
      TextView historyTimeTitle, View historyUpperTitleLine, ImageButton nextPeriodButton,
      TextView periodTitle, ImageButton prevPeriodButton, RadioGroup radioGroup, TextView rateTitle,
      SwipeRefreshLayout refreshLayout, TextView sellButton, TextView spreadTitle,
      TextView totalTitle, View upperGroupLine, View upperSpreadLine, View upperTitleLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookContainer = bookContainer;
    this.buyButton = buyButton;
    this.historyContainer = historyContainer;
    this.nextPeriodButton = nextPeriodButton;
    this.prevPeriodButton = prevPeriodButton;
    this.refreshLayout = refreshLayout;
    this.sellButton = sellButton;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable FundingBookViewModel viewModel);
}
