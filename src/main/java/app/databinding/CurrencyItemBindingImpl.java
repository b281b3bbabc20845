/*
 * Fills one currency row from a PrivaLinItem. setViewModel or invalidateAll sets a dirty bit and
 * asks for a rebind, and executeBindings then reads the item once and writes ratio, colour,
 * symbol, title and volume text to the row. mDirtyFlags is shared between those calls and guarded
 * by synchronizing on the binding, so a change made during a bind sets a fresh bit for the next
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.beldarex.exchange.R;
import com.beldarex.model.Response;

import app.common.ExtensionsKt;
import funding.loan.ui.PrivaLinItem;

/**
 * Binds a PrivaLinItem to one currency row. Nothing is observed, so the item is read once for
 * each setViewModel call or invalidation.
 */
public class CurrencyItemBindingImpl extends CurrencyItemBindingBase {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The guideline has no binding expression, so it is found by id and placed in slot 5 of the
    // six slots that mapBindings fills.
    sViewsWithIds.put(R.id.guideline, 5);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 marks a new view model and 0x2 a full invalidation; starting at -1 sets every bit, so
   * the first bind always runs.
   */
  public long mDirtyFlags = -1L;

  public CurrencyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CurrencyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root layout and slots 1 to 4 are the tagged text views; the zero says no
    // observable fields are tracked.
    super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[1], (Guideline) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
    this.interestRateText.setTag(null);
    this.symbolText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.totalValueText.setTag(null);
    // Tagging the root lets the data-binding library find this binding again from the view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending bits with 0x2; that is enough because executeBindings treats 0x1 and
      // 0x2 alike through its 0x3 mask.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 42 is the variable id this binding accepts for its view model; any other id returns false so
    // the caller knows it was not taken.
    if (42 == variableId) {
      setViewModel((PrivaLinItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PrivaLinItem ViewModel) {
    mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a setViewModel made while binding raises
    // a new bit instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PrivaLinItem ViewModel = mViewModel;
    String tickerSymbol = null;
    long viewModelDirty = dirtyFlags & 0x3L;
    String viewModelLast24hText;
    int viewModelChangeColor;
    String viewModelChangeRatioText;
    String volumeText;

    if (viewModelDirty != 0) {
      Response.PrivaLin ticker;
      String viewModelVolume;
      if (ViewModel != null) {
        viewModelLast24hText = ViewModel.getLast24hText();
        // The change colour needs a Context, taken from the root view.
        viewModelChangeColor = ViewModel.getChangeColor(getRoot().getContext());
        viewModelChangeRatioText = ExtensionsKt.formatPercent(ViewModel.getChangeRatio());
        ticker = ViewModel.getPrivaLin();
        viewModelVolume = ViewModel.getVolumeText();
      } else {
        // A null item leaves every text null and the colour 0.
        viewModelLast24hText = null;
        viewModelChangeRatioText = null;
        ticker = null;
        viewModelVolume = null;
        viewModelChangeColor = 0;
      }
      if (ticker != null) {
        tickerSymbol = ticker.symbol;
      }
      // Builds the volume line as the resource label, one space, then the item's volume text.
      volumeText = this.totalValueText.getResources().getString(R.string.exchange_quote_summary_abbr_volume_24hr)
          + " " + viewModelVolume;
    } else {
      viewModelLast24hText = null;
      viewModelChangeRatioText = null;
      volumeText = null;
      viewModelChangeColor = 0;
    }
    if (viewModelDirty != 0) {
      TextViewBindingAdapter.setText(this.interestRateText, viewModelChangeRatioText);
      this.interestRateText.setTextColor(viewModelChangeColor);
      TextViewBindingAdapter.setText(this.symbolText, tickerSymbol);
      TextViewBindingAdapter.setText(this.titleText, viewModelLast24hText);
      TextViewBindingAdapter.setText(this.totalValueText, volumeText);
    }
  }
}
