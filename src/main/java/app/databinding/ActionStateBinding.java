/*
 * Declares the view references and the view model slot for a layout binding whose concrete
 * subclass maps the views and implements setViewModel. The constructor passes the root view and
 * local field count to ViewDataBinding and keeps four of the passed views as final fields.
 * mViewModel is null until a subclass assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kennyc.view.MultiStateView;

import mehdi.sakout.fancybuttons.FancyButton;

import account.settings.CobPointViewModel;

public abstract class ActionStateBinding extends ViewDataBinding {
  public ActionStateBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, FancyButton button, TextView titleText, TextView descriptionText,
      LinearLayout toggleLayout, MultiStateView stateView) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.stateView = stateView;
  }
  public abstract void setViewModel(CobPointViewModel viewModel);
  public final FancyButton button;
  public final TextView titleText;
  public final TextView descriptionText;
  public final MultiStateView stateView;
  @Nullable
  public CobPointViewModel mViewModel;
}
