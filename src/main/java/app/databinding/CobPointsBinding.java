/*
 * Declares the view references and the view model slot for a binding that holds a button, a state
 * view and a switch, driven by a CobAsFeeViewModel. The constructor hands the root and local field
 * count to ViewDataBinding and keeps three views as fields. setViewModel is left to the concrete
 * subclass, which assigns mViewModel, and getViewModel returns that field, so it is null before
 * the first set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kennyc.view.MultiStateView;

import mehdi.sakout.fancybuttons.FancyButton;

import account.settings.CobAsFeeViewModel;

public abstract class CobPointsBinding extends ViewDataBinding {
  public CobPointsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      FancyButton whatIsButton, TextView titleText, LinearLayout toggleLayout,
      MultiStateView stateView, SwitchCompat pointsSwitch) {
    super(bindingComponent, root, localFieldCount);
    this.whatIsButton = whatIsButton;
    this.stateView = stateView;
    this.pointsSwitch = pointsSwitch;
  }
  public abstract void setViewModel(CobAsFeeViewModel viewModel);

  public CobAsFeeViewModel getViewModel() {
    return mViewModel;
  }
  public final FancyButton whatIsButton;
  public final MultiStateView stateView;
  public final SwitchCompat pointsSwitch;
  @Nullable
  public CobAsFeeViewModel mViewModel;
}
