/*
 * Keeps four toolbar views in step with four MutableLiveData values of a TradingViewModel. All
 * state is one dirtyFlags bitmask guarded by synchronized(this). The onChange methods and
 * setViewModel OR bits into it, invalidateAll resets it to 32, and executeBindings takes and
 * clears it. executeBindings then updates only the views whose masks match. Bit 1 tracks
 * getRefreshing, 2 getFetching, 4 getFiatLoading, 8 getCurrencyName, 16 a new view model and 32 a
 * full rebind; each view's mask is its source bit plus 16 and 32.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.trading.TradingViewModel;

import com.beldarex.widget.AppViewPager;
import com.beldarex.widget.TextImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class SearchToolbarBindingImpl extends SearchToolbarBinding {
    /**
     * No included layouts, so mapBindings gets null for them.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The three views with no binding expression are found by id: appbar at index 4, view_pager at
     * 5, navigation at 6. Indices 0 to 3 hold the four views whose tags the constructor clears.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1, every bit set, so the object counts as pending until the constructor's
     * invalidateAll narrows it to 32.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.beldarex.exchange.R.id.appbar, 4);
        viewIdMap.put(com.beldarex.exchange.R.id.view_pager, 5);
        viewIdMap.put(com.beldarex.exchange.R.id.navigation, 6);
    }

    public SearchToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the number of view slots mapBindings fills, indices 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    // the bound views are looked up once and handed on to the base constructor
    private SearchToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots. The casts follow the slot indices: 0
        // contentLayout, 1 toolbar, 2 titleView, 3 searchView, 4 appbar, 5 viewPager, 6
        // navigation.
        super(bindingComponent, root, 4, (AppBarLayout) bindings[4], (LinearLayout) bindings[0],
                (BottomNavigationView) bindings[6], (SearchView) bindings[3], (TextImageView) bindings[2],
                (Toolbar) bindings[1], (AppViewPager) bindings[5]);
        this.contentLayout.setTag(null);
        this.searchView.setTag(null);
        this.titleView.setTag(null);
        this.toolbar.setTag(null);
        // Storing this binding on the root under the dataBinding id lets it be found from the
        // view; invalidateAll then schedules the first full bind.
        root.setTag(com.beldarex.exchange.R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    /**
     * Each onChange method accepts only fieldId 0 and returns false for anything else, so no bit
     * is set. A true return reports that a rebind is needed.
     */
    private boolean onChangeLoading(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeEmpty(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeVisible(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeTitle(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void setViewModel(TradingViewModel variable) {
        this.mViewModel = variable;
        synchronized (this) {
            // 49, 50, 52 and 56 all include 16, so a new view model reruns every block in executeBindings().
            this.dirtyFlags |= 16;
        }
        // 40 is the viewModel variable id, the same id setVariable accepts.
        this.notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 40 belongs to this layout; any other id returns false.
        if (40 == variableId) {
            setViewModel((TradingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given in executeBindings(): 0 refreshing, 1 fetching, 2 fiatLoading, 3
        // currencyName.
        switch (localFieldId) {
            case 0: {
                return this.onChangeLoading((MutableLiveData) object, fieldId);
            }
            case 1: {
                return this.onChangeEmpty((MutableLiveData) object, fieldId);
            }
            case 2: {
                return this.onChangeVisible((MutableLiveData) object, fieldId);
            }
            case 3: {
                return this.onChangeTitle((MutableLiveData) object, fieldId);
            }
        }
        // An unknown slot reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // The flags are copied and cleared under the lock. A LiveData change that arrives during
        // the update sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int visibilityViewViewPager = 0;
        Drawable viewDrawableToolbarField = null;
        String currencyNameGet = null;
        int visibilityViewSearchView = 0;
        TradingViewModel viewModel = this.mViewModel;
        MutableLiveData<Boolean> viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        MutableLiveData<Boolean> viewModelEmpty = null;
        boolean viewModelEmptyGet = false;
        MutableLiveData<Boolean> viewModelVisible = null;
        boolean viewModelVisibleGet = false;
        MutableLiveData<String> viewModelCurrencyName = null;
        // 63 covers the six low bits; when none is set, no LiveData is read or registered.
        if ((dirtyFlags & 63L) != 0L) {
            // Example: a refreshing change sets bit 1, and 1 & 49 is nonzero, so this block runs.
            // 1 & 50, 1 & 52 and 1 & 56 are all zero, so the other three blocks are skipped.
            if ((dirtyFlags & 49L) != 0L) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getRefreshing();
                }
                // Registering slot 0 with the current LiveData, or with null when there is no
                // model, replaces whatever was observed there before. Later value changes come
                // back through onFieldChange as slot 0.
                this.updateLiveDataRegistration(0, viewModelLoading);
                // safeUnbox turns a null LiveData or null value into false.
                viewModelLoadingGet = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if ((dirtyFlags & 49L) != 0L) {
                    dirtyFlags |= viewModelLoadingGet ? 512 : 256;
                }
                // 0 is View.VISIBLE and 8 is View.GONE. This value is applied to titleView below,
                // so the title is shown only while getRefreshing holds true.
                visibilityViewViewPager = viewModelLoadingGet ? 0 : 8;
            }
            if ((dirtyFlags & 50L) != 0L) {
                if (viewModel != null) {
                    viewModelEmpty = viewModel.getFetching();
                }
                this.updateLiveDataRegistration(1, viewModelEmpty);
                viewModelEmptyGet = ViewDataBinding.safeUnbox(viewModelEmpty != null ? viewModelEmpty.getValue() : null);
                if ((dirtyFlags & 50L) != 0L) {
                    dirtyFlags |= viewModelEmptyGet ? 2048 : 1024;
                }
                // searchView is visible only while getFetching holds true.
                visibilityViewSearchView = viewModelEmptyGet ? 0 : 8;
            }
            if ((dirtyFlags & 52L) != 0L) {
                if (viewModel != null) {
                    viewModelVisible = viewModel.getFiatLoading();
                }
                this.updateLiveDataRegistration(2, viewModelVisible);
                viewModelVisibleGet = ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.getValue() : null);
                if ((dirtyFlags & 52L) != 0L) {
                    dirtyFlags |= viewModelVisibleGet ? 128 : 64;
                }
                // The navigation icon is the search drawable while getFiatLoading holds true;
                // otherwise null is passed, which removes the icon.
                viewDrawableToolbarField = viewModelVisibleGet ? ViewDataBinding.getDrawableFromResource(this.toolbar, com.beldarex.exchange.R.drawable.ic_search) : null;
            }
            if ((dirtyFlags & 56L) != 0L) {
                if (viewModel != null) {
                    viewModelCurrencyName = viewModel.getCurrencyName();
                }
                this.updateLiveDataRegistration(3, viewModelCurrencyName);
                // With no LiveData, currencyNameGet stays null and null is passed to setText.
                if (viewModelCurrencyName != null) {
                    currencyNameGet = viewModelCurrencyName.getValue();
                }
            }
        }
        // Each view write uses the same mask as its read, so a view is touched only when its own
        // source, the model, or the full-rebind bit changed.
        if ((dirtyFlags & 50L) != 0L) {
            this.searchView.setVisibility(visibilityViewSearchView);
        }
        if ((dirtyFlags & 56L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, currencyNameGet);
        }
        if ((dirtyFlags & 49L) != 0L) {
            this.titleView.setVisibility(visibilityViewViewPager);
        }
        if ((dirtyFlags & 52L) != 0L) {
            this.toolbar.setNavigationIcon(viewDrawableToolbarField);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 alone matches every mask tested in executeBindings(), forcing a full rebind.
            this.dirtyFlags = 32;
        }
        // requestRebind schedules executeBindings instead of running it within this call.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work; this layout has no included bindings
        // to ask.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

}
