/*
 * Keeps the exchange screen's info text in step with a navigation item, a funding view model and a
 * market view model. The setters and the LiveData change callbacks only OR bits into mDirtyFlags
 * under the object's lock and then ask for a rebind. executeBindings later takes all pending bits
 * at once and recomputes the text. When the navigation item is Trade, the text comes from the
 * market view model's selected pair; otherwise it comes from the funding view model's currency
 * LiveData. A pass reads and re-registers only the LiveData on the branch it chose.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.exchange.MarketViewModel;
import funding.loan.ui.FundingViewModel;
import com.beldarex.features.main.NavigationItem;
import com.beldarex.exchange.R;
import com.beldarex.model.TradingPair;

/**
 * Binds the info text of the exchange screen. Dirty bits: 0x1 pair LiveData, 0x2 funding currency LiveData,
 * 0x4 main view model, 0x8 navigation item, 0x10 user model, 0x20 full rebind. 0x40 and 0x80 are
 * set during a pass to pick the non-trade or the trade branch.
 */
public class ExchangeBinding extends MainBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that have ids but no binding expression, with their slots in the bindings
     * array. Slots 0 and 1 hold the content layout and info text that are passed to the base class
     * below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.exchange_toolbar, 4);
        sViewsWithIds.put(R.id.exchange_pair_spinner, 5);
        sViewsWithIds.put(R.id.ic_dropdown, 6);
        sViewsWithIds.put(R.id.records, 7);
        sViewsWithIds.put(R.id.favorite, 8);
        sViewsWithIds.put(R.id.search_view, 9);
        sViewsWithIds.put(R.id.main_container, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
        sViewsWithIds.put(R.id.navigation, 12);
    }

    public ExchangeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into a 13-slot array, indexes 0 to 12, which covers the
        // highest slot (12) registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ExchangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData fields this binding can observe, matching local field
        // ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[10]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[7]
            , (androidx.appcompat.widget.SearchView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (com.beldarex.widget.AppViewPager) bindings[11]
            );
        // The captured views have their tags cleared, and the root is tagged with this binding so
        // the binding can be found from its view.
        this.contentLayout.setTag(null);
        this.infoText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules a full first pass so infoText is set even before any variable is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any pending bits are replaced by the
                // full-rebind bit 0x20, which still passes every 0x3f check in executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this layout does not use. A value of the wrong type fails on the
        // cast with ClassCastException.
        if (44 == variableId) {
            setNavigationItem((NavigationItem) variable);
        } else if (40 == variableId) {
            setUserModel((MarketViewModel) variable);
        } else if (38 == variableId) {
            setMainViewModel((FundingViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setNavigationItem(NavigationItem NavigationItem) {
        // The field is written before its dirty bit is set, so the pass that sees the bit reads
        // the new value. The id passed to notifyPropertyChanged is the same one setVariable
        // matches. The other two setters follow this pattern with bits 0x10 and 0x4.
        this.mNavigationItem = NavigationItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setUserModel(MarketViewModel UserModel) {
        this.mUserModel = UserModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(FundingViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateLiveDataRegistration: 0 for the pair, 1 for the
        // currency. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePairLiveData((androidx.lifecycle.MutableLiveData<TradingPair>) object, fieldId);
            case 1 :
                return onChangeTitleLiveData((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePairLiveData(androidx.lifecycle.MutableLiveData<TradingPair> PairLiveData, int fieldId) {
        // fieldId 0 means the LiveData value itself changed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLiveData(androidx.lifecycle.MutableLiveData<String> TitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock means a change that arrives during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FundingViewModel mainViewModel = mMainViewModel;
        NavigationItem navigationItem = mNavigationItem;
        MarketViewModel userModel = mUserModel;
        boolean isTrade = false;
        String infoTextValue = null;
        String title = null;
        String formatTradingPairId = null;

        // Any input bit re-decides the branch. For example, a change to only the pair LiveData
        // (0x1) while the item is Trade sets 0x80 and re-reads the pair. A null navigation item
        // counts as not Trade.
        if ((dirtyFlags & 0x3fL) != 0) {
            isTrade = navigationItem == NavigationItem.Trade;
            if (isTrade) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // A null view model gives a null LiveData, and registering null in slot 1 drops
            // whatever was observed there, so the text becomes null.
            LiveData<String> titleLiveData = (mainViewModel != null) ? mainViewModel.getCurrency() : null;
            updateLiveDataRegistration(1, titleLiveData);
            title = (titleLiveData != null) ? titleLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            LiveData<TradingPair> pairLiveData = (userModel != null) ? userModel.getSelectedPair() : null;
            updateLiveDataRegistration(0, pairLiveData);
            TradingPair pair = (pairLiveData != null) ? pairLiveData.getValue() : null;
            // A missing pair or a pair LiveData without a value leaves the text null rather than
            // failing.
            formatTradingPairId = (pair != null) ? pair.getFormatTradingPairId("/") : null;
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            // the Trade tab shows the trading pair, the other tabs the funding currency
            infoTextValue = isTrade ? formatTradingPairId : title;
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            TextViewBindingAdapter.setText(this.infoText, infoTextValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
