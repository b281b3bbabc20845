/*
 * Binds a FundingViewModel to the tabs screen: the loading state drives the MultiStateView, the
 * selected PrivaLinItem supplies a symbol, change ratio and colour, and the last-updated string
 * fills another title. setViewModel, invalidateAll and LiveData changes set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears them, re-reads and re-registers each
 * LiveData whose bit is set, and writes only the views tied to those bits. Bits 0x1, 0x2 and 0x4
 * follow observer slots 0 to 2, 0x8 marks a new model and 0x10 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.beldarex.exchange.R;
import com.beldarex.widget.AppViewPager;
import com.beldarex.widget.CustomIndicatorView;
import com.google.android.material.tabs.TabLayout;
import com.kennyc.view.MultiStateView;

import app.common.ExtensionsKt;
import funding.loan.ui.FundingViewModel;
import funding.loan.ui.PrivaLinItem;

public class TabsBindingImpl extends TabsBindingBase {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Views with no binding expression are found by id into slots 4 to 6.
    sViewsWithIds.put(R.id.indicator_view, 4);
    sViewsWithIds.put(R.id.tab_layout, 5);
    sViewsWithIds.put(R.id.view_pager, 6);
  }

  /**
   * Starting at -1 sets every bit so the first pass binds all views.
   */
  public long mDirtyFlags = -1L;

  public TabsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private TabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0, the root, is the MultiStateView; the 3 is the number of LiveData observer slots.
    super(bindingComponent, root, 3, (TextView) bindings[3], (CustomIndicatorView) bindings[4],
        (TextView) bindings[1], (MultiStateView) bindings[0], (TextView) bindings[2], (TabLayout) bindings[5], (AppViewPager) bindings[6]);
    this.amountTitle.setTag(null);
    this.rateTitle.setTag(null);
    this.stateView.setTag(null);
    this.totalTitle.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is inside every sub-mask, so a full invalidation re-reads all three LiveData.
      mDirtyFlags = 0x10L;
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
    // 40 is the variable id accepted for the view model; other ids return false.
    if (40 == variableId) {
      setViewModel((FundingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FundingViewModel ViewModel) {
    mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 is also in every sub-mask, so a new model re-registers all three LiveData.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot number is the one given to updateLiveDataRegistration: 0 is loadingState, 1
    // selectedTicker and 2 lastUpdated, regardless of the handler names.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCount((MutableLiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelRate((MutableLiveData<PrivaLinItem>) object, fieldId);
      case 2 :
        return onChangeViewModelSymbol((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCount(MutableLiveData<Integer> ViewModelCount, int fieldId) {
    // Only fieldId 0, a change of the whole value, marks the slot; the other two handlers do the
    // same with 0x2 and 0x4.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelRate(MutableLiveData<PrivaLinItem> ViewModelRate, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelSymbol(MutableLiveData<String> ViewModelSymbol, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the flags under the lock keeps bits raised during this pass for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FundingViewModel ViewModel = mViewModel;
    int viewModelLoadingState;
    String tickerName;
    int tickerChangeColor;
    String tickerChangeRatioText;
    String viewModelLastUpdated;

    if ((dirtyFlags & 0x1fL) != 0) {
      // 0x19 is the loading bit with the model and invalidation bits; the other two sub-masks are
      // built the same way.
      if ((dirtyFlags & 0x19L) != 0) {
        LiveData<Integer> loadingState;
        if (ViewModel != null) {
          loadingState = ViewModel.getLoadingState();
        } else {
          loadingState = null;
        }
        updateLiveDataRegistration(0, loadingState);
        // A null or unset loading state becomes 0.
        viewModelLoadingState = safeUnbox(loadingState != null ? loadingState.getValue() : null);
      } else {
        viewModelLoadingState = 0;
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        LiveData<PrivaLinItem> selectedTicker;
        if (ViewModel != null) {
          selectedTicker = ViewModel.getSelectedTicker();
        } else {
          selectedTicker = null;
        }
        updateLiveDataRegistration(1, selectedTicker);
        PrivaLinItem ticker;
        if (selectedTicker != null) {
          ticker = selectedTicker.getValue();
        } else {
          ticker = null;
        }
        // With no selected item, the symbol, ratio text and colour are null, null and 0.
        if (ticker != null) {
          tickerChangeRatioText = ExtensionsKt.formatPercent(ticker.getChangeRatio());
          tickerName = ticker.getPrivaLin().symbol;
          // The change colour needs a Context, taken from the root view.
          tickerChangeColor = ticker.getChangeColor(getRoot().getContext());
        } else {
          tickerChangeRatioText = null;
          tickerChangeColor = 0;
          tickerName = null;
        }
      } else {
        tickerChangeRatioText = null;
        tickerChangeColor = 0;
        tickerName = null;
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        LiveData<String> lastUpdated;
        if (ViewModel != null) {
          lastUpdated = ViewModel.getLastUpdated();
        } else {
          lastUpdated = null;
        }
        updateLiveDataRegistration(2, lastUpdated);
        if (lastUpdated != null) {
          viewModelLastUpdated = lastUpdated.getValue();
        } else {
          viewModelLastUpdated = null;
        }
      } else {
        viewModelLastUpdated = null;
      }
    } else {
      viewModelLastUpdated = null;
      viewModelLoadingState = 0;
      tickerChangeRatioText = null;
      tickerChangeColor = 0;
      tickerName = null;
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // The amount title shows the last-updated string.
      TextViewBindingAdapter.setText(this.amountTitle, viewModelLastUpdated);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // The rate title gets the symbol and the total title the change ratio, in the item's change
      // colour.
      TextViewBindingAdapter.setText(this.rateTitle, tickerName);
      TextViewBindingAdapter.setText(this.totalTitle, tickerChangeRatioText);
      this.totalTitle.setTextColor(tickerChangeColor);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // The state view receives the loading state integer directly.
      this.stateView.setViewState(viewModelLoadingState);
    }
  }
}
