/*
 * Abstract base for a screen bound to a DepositViewModel. It keeps references to the views its
 * bindings drive: groups for the empty, error, success and content states, two progress bars,
 * several FancyButtons and a yes/no radio group. Some constructor parameters are accepted but not
 * stored, such as the app bar, toolbar, multi-state view, tip card, title and subtitle texts and
 * an extra button. Subclasses set the model through setViewModel, and getViewModel reads it back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import deposit.viewmodel.DepositViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.kennyc.view.MultiStateView;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class KycScreenBinding extends ViewDataBinding {
  /**
   * This is the value getViewModel returns; it stays null until something assigns it.
   */
  public DepositViewModel mViewModel;

  @NonNull
  public final ConstraintLayout amountInput;

  @NonNull
  public final Group baseline;

  @NonNull
  public final TextView bottomPosition;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView content;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final FancyButton depositHomeItem;

  @NonNull
  public final FancyButton depositMethodCrypto;

  @NonNull
  public final FancyButton depositNetworkHome;

  @NonNull
  public final Group gpEmpty;

  @NonNull
  public final Group gpError;

  @NonNull
  public final TextView gpErrorText;

  @NonNull
  public final FancyButton gpReset;

  @NonNull
  public final Group gpSuccess;

  @NonNull
  public final TextView goHome;

  @NonNull
  public final Group gpContent;

  @NonNull
  public final TextView imageHistory;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView number;

  @NonNull
  public final Group original;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final FancyButton pay;

  @NonNull
  public final FancyButton payitem;

  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbYes;

  @NonNull
  public final RadioGroup rgChoose;

  /**
   * The parameters are positional and several share a type (Group, FancyButton, TextView), so
   * views passed in swapped order would compile and end up bound to the wrong fields.
   */
  public KycScreenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConstraintLayout amountInput, Group baseline, TextView bottomPosition,
      ImageView ivIcon, TextView content, CardView cvContent, FancyButton depositHomeItem,
      FancyButton depositMethodCrypto, FancyButton depositNetworkHome, Group gpEmpty, Group gpError,
      TextView gpErrorText, FancyButton gpReset, Group gpSuccess, TextView goHome, FancyButton extraButton,
      Group gpContent, TextView imageHistory, CardView cardTip, ImageView ivArrow, ProgressBar loading,
      TextView number, Group original, TextView titleText, TextView subtitleText, ProgressBar pb,
      FancyButton pay, FancyButton payitem, RadioButton rbNo, MultiStateView multiStateView, RadioButton rbYes,
      Toolbar toolbar, RadioGroup rgChoose) {
    // Only the view references the bindings use are copied into final fields below; each is
    // assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountInput = amountInput;
    this.baseline = baseline;
    this.bottomPosition = bottomPosition;
    this.ivIcon = ivIcon;
    this.content = content;
    this.cvContent = cvContent;
    this.depositHomeItem = depositHomeItem;
    this.depositMethodCrypto = depositMethodCrypto;
    this.depositNetworkHome = depositNetworkHome;
    this.gpEmpty = gpEmpty;
    this.gpError = gpError;
    this.gpErrorText = gpErrorText;
    this.gpReset = gpReset;
    this.gpSuccess = gpSuccess;
    this.goHome = goHome;
    this.gpContent = gpContent;
    this.imageHistory = imageHistory;
    this.ivArrow = ivArrow;
    this.loading = loading;
    this.number = number;
    this.original = original;
    this.pb = pb;
    this.pay = pay;
    this.payitem = payitem;
    this.rbNo = rbNo;
    this.rbYes = rbYes;
    this.rgChoose = rgChoose;
  }

  public abstract void setViewModel(@Nullable DepositViewModel viewModel);

  /**
   * Returns the field directly and takes no lock, so the result is null before any assignment.
   */
  public DepositViewModel getViewModel() {
    return mViewModel;
  }
}
