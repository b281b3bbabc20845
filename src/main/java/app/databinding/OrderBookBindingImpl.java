/*
 * Binds a FundingBookViewModel to the order book layout, turning its LiveData into the buy and
 * sell text, the visibility of the book and history containers, the enabled state and tint of the
 * period arrows, and the refresh colours. setViewModel, invalidateAll and each LiveData change set
 * a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * re-reads only the LiveData whose bits are set, re-registers them in their observer slots and
 * writes the results to the views.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldarex.exchange.R;

import app.common.ExtensionsKt;
import app.funding.FundingBookViewModel;

/**
 * Binds FundingBookViewModel to the order book layout. Observed LiveData slots: 0 hasPreviousPeriod, 1
 * selectedPeriod, 2 hasNextPeriod, 3 isAskLoading, 4 isLoanLoading, 5 spread, 6 precision.
 */
public class OrderBookBindingImpl extends OrderBookBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These views carry no binding expression, so they are looked up by id into slots 8 to 31;
    // slots 0 to 7 hold the tagged views.
    sViewsWithIds.put(R.id.radio_group, 8);
    sViewsWithIds.put(R.id.book_radio_btn, 9);
    sViewsWithIds.put(R.id.history_radio_btn, 10);
    sViewsWithIds.put(R.id.upper_title_line, 11);
    sViewsWithIds.put(R.id.period_title, 12);
    sViewsWithIds.put(R.id.total_title, 13);
    sViewsWithIds.put(R.id.amount_title, 14);
    sViewsWithIds.put(R.id.rate_title, 15);
    sViewsWithIds.put(R.id.bottom_title_line, 16);
    sViewsWithIds.put(R.id.ask_book, 17);
    sViewsWithIds.put(R.id.upper_spread_line, 18);
    sViewsWithIds.put(R.id.spread_title, 19);
    sViewsWithIds.put(R.id.bottom_spread_line, 20);
    sViewsWithIds.put(R.id.bid_book, 21);
    sViewsWithIds.put(R.id.upper_group_line, 22);
    sViewsWithIds.put(R.id.group_title, 23);
    sViewsWithIds.put(R.id.bottom_group_line, 24);
    sViewsWithIds.put(R.id.history_upper_title_line, 25);
    sViewsWithIds.put(R.id.history_period_title, 26);
    sViewsWithIds.put(R.id.history_time_title, 27);
    sViewsWithIds.put(R.id.history_amount_title, 28);
    sViewsWithIds.put(R.id.history_rate_title, 29);
    sViewsWithIds.put(R.id.history_bottom_title_line, 30);
    sViewsWithIds.put(R.id.history_list, 31);
  }

  /**
   * Bits 0x1 to 0x40 follow the observed LiveData slots, 0x80 marks a new view model and 0x100 a
   * full invalidation; -1 sets all of them so the first pass binds everything.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  public OrderBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 32 is the number of view slots, covering indices 0 to 31.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  private OrderBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 7 is the number of LiveData observer slots, matching the cases handled in onFieldChange.
    super(bindingComponent, root, 7, (TextView) bindings[14], (RecyclerView) bindings[17], (RecyclerView) bindings[21], (FrameLayout) bindings[2], (RadioButton) bindings[9], (View) bindings[24], (View) bindings[20], (View) bindings[16], (TextView) bindings[4], (TextView) bindings[23], (TextView) bindings[28], (View) bindings[30], (FrameLayout) bindings[7], (RecyclerView) bindings[31], (TextView) bindings[26], (RadioButton) bindings[10], (TextView) bindings[29], (TextView) bindings[27], (View) bindings[25], (ImageButton) bindings[5], (TextView) bindings[12], (ImageButton) bindings[6], (RadioGroup) bindings[8], (TextView) bindings[15], (SwipeRefreshLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[19], (TextView) bindings[13], (View) bindings[22], (View) bindings[18], (View) bindings[11]);
    this.bookContainer.setTag(null);
    this.buyButton.setTag(null);
    this.historyContainer.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nextPeriodButton.setTag(null);
    this.prevPeriodButton.setTag(null);
    this.refreshLayout.setTag(null);
    this.sellButton.setTag(null);
    // Tagging the root with this binding lets the library look it up from the view later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x100 alone is enough because every sub-mask in executeBindings includes it, so all values
      // are re-read and the refresh colours are set.
      mDirtyFlags = 0x100L;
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
    // 40 is the variable id this binding accepts for its view model; other ids return false.
    if (40 == variableId) {
      setViewModel((FundingBookViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FundingBookViewModel ViewModel) {
    mViewModel = ViewModel;
    synchronized(this) {
      // 0x80 is in every LiveData sub-mask, so a new model re-reads and re-registers all its
      // LiveData.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Called with the slot index of a registered LiveData; each handler sets that slot's bit and
    // returns true so the library schedules a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelHasPreviousPeriod((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelSelectedPeriod((MutableLiveData<String>) object, fieldId);
      case 2 :
        return onChangeViewModelHasNextPeriod((MutableLiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelIsAskLoading((MutableLiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelIsLoanLoading((MutableLiveData<Boolean>) object, fieldId);
      case 5 :
        return onChangeViewModelSpread((MutableLiveData<String>) object, fieldId);
      case 6 :
        return onChangeViewModelPrecision((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelHasPreviousPeriod(MutableLiveData<Boolean> ViewModelHasPreviousPeriod, int fieldId) {
    // Only fieldId 0, a change to the whole value, marks the slot dirty; the other six handlers
    // follow the same pattern with their own bit.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelSelectedPeriod(MutableLiveData<String> ViewModelSelectedPeriod, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelHasNextPeriod(MutableLiveData<Boolean> ViewModelHasNextPeriod, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelIsAskLoading(MutableLiveData<Boolean> ViewModelIsAskLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelIsLoanLoading(MutableLiveData<Boolean> ViewModelIsLoanLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelSpread(MutableLiveData<String> ViewModelSpread, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelPrecision(MutableLiveData<Integer> ViewModelPrecision, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock lets changes that arrive during the pass raise
    // bits for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FundingBookViewModel ViewModel = mViewModel;
    String viewModelSelectedPeriod;
    int hasSelectedPeriod;
    boolean viewModelHasNextPeriod;
    int historyContainerVisibility;
    String viewModelSpread;
    int prevPeriodButtonTint;
    boolean viewModelHasPreviousPeriod;
    int nextPeriodButtonTint;
    int bookContainerVisibility;

    // 0x1ff covers every stored bit. Each sub-mask is one LiveData bit plus 0x80 and 0x100; for
    // example, 0x181 covers hasPreviousPeriod.
    if ((dirtyFlags & 0x1ffL) != 0) {
      long hasPreviousPeriodDirty = dirtyFlags & 0x181L;
      if (hasPreviousPeriodDirty != 0) {
        LiveData<Boolean> hasPreviousPeriod;
        if (ViewModel != null) {
          hasPreviousPeriod = ViewModel.getHasPreviousPeriod();
        } else {
          hasPreviousPeriod = null;
        }
        // Points slot 0 at the current LiveData, so later changes to it reach onFieldChange; a
        // null model passes null here.
        updateLiveDataRegistration(0, hasPreviousPeriod);
        // safeUnbox turns a null value into false, so an unset LiveData disables the button.
        viewModelHasPreviousPeriod = safeUnbox(hasPreviousPeriod != null ? hasPreviousPeriod.getValue() : null);
        if (hasPreviousPeriodDirty != 0) {
          // Bits from 0x200 up are set only on this local copy and record which branch was taken;
          // they never reach mDirtyFlags.
          dirtyFlags |= viewModelHasPreviousPeriod ? 1024L : 512L;
        }
        if (viewModelHasPreviousPeriod) {
          // An enabled arrow is tinted gray and a disabled one darkGray.
          prevPeriodButtonTint = getColorFromResource(this.prevPeriodButton, R.color.gray);
        } else {
          prevPeriodButtonTint = getColorFromResource(this.prevPeriodButton, R.color.darkGray);
        }
      } else {
        prevPeriodButtonTint = 0;
        viewModelHasPreviousPeriod = false;
      }
      // 0x1c2 also includes 0x40, so a precision change re-reads the period and recomputes the
      // rate text.
      long selectedPeriodDirty = dirtyFlags & 0x1c2L;
      if (selectedPeriodDirty != 0) {
        LiveData<String> selectedPeriod;
        if (ViewModel != null) {
          selectedPeriod = ViewModel.getSelectedPeriod();
        } else {
          selectedPeriod = null;
        }
        // hasSelectedPeriod ends as 1 for a non-empty period and 0 for null or empty; for example
        // "0.5" gives 1 and "" gives 0.
        hasSelectedPeriod = 1;
        updateLiveDataRegistration(1, selectedPeriod);
        if (selectedPeriod != null) {
          viewModelSelectedPeriod = selectedPeriod.getValue();
        } else {
          viewModelSelectedPeriod = null;
        }
        if ((viewModelSelectedPeriod != null ? viewModelSelectedPeriod.length() : 0) <= 0) {
          hasSelectedPeriod = 0;
        }
        if (selectedPeriodDirty != 0) {
          if (hasSelectedPeriod != 0) {
            // 0x4000 is what later enables parsing the period into the rate text.
            dirtyFlags |= 0x4000L;
          } else {
            dirtyFlags |= 0x2000L;
          }
        }
      } else {
        viewModelSelectedPeriod = null;
        hasSelectedPeriod = 0;
      }
      // 0x184 is the hasNextPeriod bit 0x4 with the model and invalidation bits; the arrow is
      // handled as the previous one is.
      long nextPeriodDirty = dirtyFlags & 0x184L;
      if (nextPeriodDirty != 0) {
        LiveData<Boolean> hasNextPeriod;
        if (ViewModel != null) {
          hasNextPeriod = ViewModel.getHasNextPeriod();
        } else {
          hasNextPeriod = null;
        }
        updateLiveDataRegistration(2, hasNextPeriod);
        viewModelHasNextPeriod = safeUnbox(hasNextPeriod != null ? hasNextPeriod.getValue() : null);
        if (nextPeriodDirty != 0) {
          dirtyFlags |= viewModelHasNextPeriod ? 262144L : 131072L;
        }
        if (viewModelHasNextPeriod) {
          nextPeriodButtonTint = getColorFromResource(this.nextPeriodButton, R.color.gray);
        } else {
          nextPeriodButtonTint = getColorFromResource(this.nextPeriodButton, R.color.darkGray);
        }
      } else {
        nextPeriodButtonTint = 0;
        viewModelHasNextPeriod = false;
      }
      // 0x188 is the isAskLoading bit 0x8 with the model and invalidation bits.
      long askLoadingDirty = dirtyFlags & 0x188L;
      if (askLoadingDirty != 0) {
        LiveData<Boolean> isAskLoading;
        if (ViewModel != null) {
          isAskLoading = ViewModel.isAskLoading();
        } else {
          isAskLoading = null;
        }
        updateLiveDataRegistration(3, isAskLoading);
        boolean viewModelIsAskLoading = safeUnbox(isAskLoading != null ? isAskLoading.getValue() : null);
        if (askLoadingDirty != 0) {
          dirtyFlags |= viewModelIsAskLoading ? 65536L : 32768L;
        }
        if (!viewModelIsAskLoading) {
          // 8 and 0 are View.GONE and View.VISIBLE, so the history container is visible only while
          // isAskLoading is true.
          historyContainerVisibility = 8;
        } else {
          historyContainerVisibility = 0;
        }
      } else {
        historyContainerVisibility = 0;
      }
      long loanLoadingDirty = dirtyFlags & 0x190L;
      if (loanLoadingDirty != 0) {
        LiveData<Boolean> isLoanLoading;
        if (ViewModel != null) {
          isLoanLoading = ViewModel.isLoanLoading();
        } else {
          isLoanLoading = null;
        }
        updateLiveDataRegistration(4, isLoanLoading);
        boolean viewModelIsLoanLoading = safeUnbox(isLoanLoading != null ? isLoanLoading.getValue() : null);
        if (loanLoadingDirty != 0) {
          dirtyFlags |= viewModelIsLoanLoading ? 4096L : 2048L;
        }
        // The book container is shown only while isLoanLoading is true.
        if (viewModelIsLoanLoading) {
          bookContainerVisibility = 0;
        } else {
          bookContainerVisibility = 8;
        }
      } else {
        bookContainerVisibility = 0;
      }
      // 0x1a0 is the spread bit 0x20 with the model and invalidation bits; the spread string is
      // shown as it is.
      if ((dirtyFlags & 0x1a0L) != 0) {
        LiveData<String> spread;
        if (ViewModel != null) {
          spread = ViewModel.getSpread();
        } else {
          spread = null;
        }
        updateLiveDataRegistration(5, spread);
        if (spread != null) {
          viewModelSpread = spread.getValue();
        } else {
          viewModelSpread = null;
        }
      } else {
        viewModelSpread = null;
      }
    } else {
      // With no stored bit set, none of the view updates below run, so these defaults never reach
      // a view.
      bookContainerVisibility = 0;
      viewModelSelectedPeriod = null;
      viewModelHasNextPeriod = false;
      historyContainerVisibility = 0;
      viewModelHasPreviousPeriod = false;
      prevPeriodButtonTint = 0;
      hasSelectedPeriod = 0;
      viewModelSpread = null;
      nextPeriodButtonTint = 0;
    }
    String rateText;
    // This runs only for a non-empty period, which must then parse as a number or parseDouble
    // throws NumberFormatException. precision is registered only on these passes.
    if ((dirtyFlags & 0x4000L) != 0) {
      // A null model leaves precision null, which clears slot 6 and yields null digits.
      LiveData<Integer> precision;
      if (ViewModel != null) {
        precision = ViewModel.getPrecision();
      } else {
        precision = null;
      }
      // A later precision change sets 0x40, which falls inside the 0x1c2 period mask, so the
      // period is re-read and this block runs again.
      updateLiveDataRegistration(6, precision);
      // the rate is shown as a percentage
      double parseDouble = Double.parseDouble(viewModelSelectedPeriod);
      // digits is null when precision is absent or unset, and it is passed on unchanged.
      Integer digits = precision != null ? precision.getValue() : null;
      // For a period of "0.5", parseDouble gives 0.5, times 100.0 is 50.0, and formatDecimal
      // receives "50.0" with the digit count.
      rateText = ExtensionsKt.formatDecimal(String.valueOf(parseDouble * 100.0), digits);
    } else {
      rateText = null;
    }
    // 0x1c2 covers the period bit 0x2, the precision bit 0x40 and the model and invalidation bits.
    long rateDirty = dirtyFlags & 0x1c2L;
    if (rateDirty != 0) {
      if (hasSelectedPeriod == 0) {
        // An empty or missing period shows three dashes instead of a rate.
        rateText = "---";
      }
    } else {
      rateText = null;
    }
    // 0x190 is the isLoanLoading bit with the model and invalidation bits, the same mask that
    // computed the visibility.
    if ((dirtyFlags & 0x190L) != 0) {
      this.bookContainer.setVisibility(bookContainerVisibility);
    }
    if (rateDirty != 0) {
      // The buy button text is the formatted rate or the dashes.
      TextViewBindingAdapter.setText(this.buyButton, rateText);
    }
    if ((dirtyFlags & 0x188L) != 0) {
      this.historyContainer.setVisibility(historyContainerVisibility);
    }
    // Same mask as the hasNextPeriod block, so the arrow's enabled state and tint change together.
    if ((dirtyFlags & 0x184L) != 0) {
      this.nextPeriodButton.setEnabled(viewModelHasNextPeriod);
      // setImageTintList needs API 21; on older versions only the enabled state changes.
      if (getBuildSdkInt() >= 21) {
        this.nextPeriodButton.setImageTintList(ColorStateList.valueOf(nextPeriodButtonTint));
      }
    }
    if ((dirtyFlags & 0x181L) != 0) {
      this.prevPeriodButton.setEnabled(viewModelHasPreviousPeriod);
      if (getBuildSdkInt() >= 21) {
        this.prevPeriodButton.setImageTintList(ColorStateList.valueOf(prevPeriodButtonTint));
      }
    }
    if ((dirtyFlags & 0x100L) != 0) {
      // Only 0x100 triggers this, so the refresh colours are set on the first pass and after
      // invalidateAll, not on view model or LiveData changes.
      this.refreshLayout.setColorSchemeColors(getColorFromResource(this.refreshLayout, R.color.cobinGreen));
    }
    if ((dirtyFlags & 0x1a0L) != 0) {
      // The sell button text is the spread string from slot 5.
      TextViewBindingAdapter.setText(this.sellButton, viewModelSpread);
    }
  }
}
