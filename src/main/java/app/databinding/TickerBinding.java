/*
 * Binds a market tabs layout to one TradeViewModel: the latest ticker's price, change, USD
 * estimate, quote and update time, plus an action button's enabled state and two visibilities.
 * Four LiveData sources are observed in slots 0 to 3 (selected pair, latest ticker,
 * positions-visible, orders-visible), and each one sets its own dirty bit from 0x1 to 0x8.
 * setMarketViewModel sets 0x10 and invalidateAll sets 0x20. executeBindings takes and clears the
 * bits, re-reads only the sources whose mask contains a set bit, and pushes results to the views
 * under those same masks. Bits from 0x40 upward are set during a pass to record which branch of
 * each boolean was taken.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.trade.view.TradeViewModel;
import com.beldarex.exchange.R;
import com.beldarex.model.TickerItem;
import com.beldarex.model.TradingPair;

public class TickerBinding extends MarketTabsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The indicator, tab layout and view pager fill slots 8 to 10 without expressions. Slots 0 to
     * 7 are the bound views passed below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.indicator_view, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
    }
    /**
     * The root constraint layout is held only here and is not passed to the base class.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TickerBinding(DataBindingComponent bindingComponent, View root) {
        // There are 11 slots, indexes 0 to 10, matching the highest registered slot 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable LiveData fields, local ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.beldarex.widget.CustomIndicatorView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[7]
            , (com.beldarex.widget.AppViewPager) bindings[10]
            );
        this.change.setTag(null);
        this.highText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rootLayout.setTag(null);
        this.price.setTag(null);
        this.titleText.setTag(null);
        this.volumeText.setTag(null);
        this.highText.setTag(null);
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules a full first pass so every bound view is filled once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces pending bits with 0x20. Every mask in executeBindings (0x31, 0x32,
                // 0x34, 0x38) contains 0x20, so a full rebind re-reads all four sources.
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
    public void setMarketViewModel(TradeViewModel MarketViewModel) {
        // Bit 0x10 is in all four source masks, so swapping the view model re-fetches and
        // re-registers every LiveData on the next pass.
        this.mMarketViewModel = MarketViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 40 is used here. Any other id returns false so the caller knows this layout
        // ignores it.
        if (40 == variableId) {
            setMarketViewModel((TradeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map to the registrations in executeBindings: 0 pair, 1 ticker, 2
        // positions-visible, 3 orders-visible.
        switch (localFieldId) {
            case 0 :
                return onChangePairLiveData((androidx.lifecycle.MutableLiveData<TradingPair>) object, fieldId);
            case 1 :
                return onChangeTickerLiveData((androidx.lifecycle.MutableLiveData<TickerItem>) object, fieldId);
            case 2 :
                return onChangeShowLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeEnabledLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePairLiveData(androidx.lifecycle.MutableLiveData<TradingPair> PairLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTickerLiveData(androidx.lifecycle.MutableLiveData<TickerItem> TickerLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EnabledLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so updates racing with this pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TradeViewModel marketViewModel = mMarketViewModel;
        String quote;
        int colorRes;
        boolean defaultColor;
        String usdValue;
        int ordersVisibility;
        boolean pairSelected;
        int positionsVisibility;
        String formattedUpdateTime;
        String variationPercent;
        String formattedPrice;

        // If no input bit is set, nothing is read and the else branch gives every local a default;
        // all view writes below are skipped under the same masks.
        if ((dirtyFlags & 0x3fL) != 0) {
            defaultColor = true;
            // 0x31 covers the pair bit, the model and a full rebind. pairSelected is true only
            // when both the LiveData and its value are non-null; the pair's contents are not
            // examined.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<TradingPair> pairLiveData = (marketViewModel != null) ? marketViewModel.getSelectedPair() : null;
                updateLiveDataRegistration(0, pairLiveData);
                pairSelected = ((pairLiveData != null) ? pairLiveData.getValue() : null) != null;
            } else {
                pairSelected = false;
            }
            // 0x32 covers the ticker bit, the model and a full rebind. A null model, LiveData or
            // ticker leaves every text null and colorRes 0.
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<TickerItem> tickerLiveData = (marketViewModel != null) ? marketViewModel.getLatestTicker() : null;
                updateLiveDataRegistration(1, tickerLiveData);
                TickerItem ticker = (tickerLiveData != null) ? tickerLiveData.getValue() : null;
                String formattedUsdEstimation;
                if (ticker != null) {
                    quote = ticker.getQuote();
                    colorRes = ticker.getColorRes();
                    formattedUpdateTime = ticker.getFormattedUpdateTime();
                    variationPercent = ticker.getVariationPercent();
                    formattedUsdEstimation = ticker.getFormattedUsdEstimation();
                    formattedPrice = ticker.getFormattedPrice();
                } else {
                    formattedUsdEstimation = null;
                    quote = null;
                    colorRes = 0;
                    formattedUpdateTime = null;
                    variationPercent = null;
                    formattedPrice = null;
                }
                // without a color resource the change is shown in gray
                if (colorRes != 0) {
                    defaultColor = false;
                }
                // The prefix is added only to a real value. For example "12.50" becomes "$12.50",
                // while null stays null instead of becoming "$null".
                usdValue = (formattedUsdEstimation != null) ? "$" + formattedUsdEstimation : null;
                // The color branch is recorded for use below: 0x400 means resolve the ticker's
                // colorRes, 0x800 means use the default gray.
                if (defaultColor) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            } else {
                // These defaults are never shown, because every view the ticker feeds is written
                // only under the same 0x32 mask.
                colorRes = 0;
                quote = null;
                formattedUpdateTime = null;
                variationPercent = null;
                formattedPrice = null;
                usdValue = null;
                defaultColor = false;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // safeUnbox turns a missing Boolean into false, so a null model, a null LiveData
                // or an unset value all give GONE.
                LiveData<Boolean> positionsVisible = (marketViewModel != null) ? marketViewModel.getPositionsVisible() : null;
                updateLiveDataRegistration(2, positionsVisible);
                boolean visible = ViewDataBinding.safeUnbox(positionsVisible != null ? positionsVisible.getValue() : null);
                dirtyFlags |= visible ? 0x80L : 0x40L;
                positionsVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                // The fallback 0 equals View.VISIBLE numerically, but it is never applied because
                // setVisibility on the action button runs only under 0x34.
                positionsVisibility = 0;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // Same pattern as the positions flag, but for orders, registered in slot 3. Absent
                // or false gives GONE.
                LiveData<Boolean> ordersVisible = (marketViewModel != null) ? marketViewModel.getOrdersVisible() : null;
                updateLiveDataRegistration(3, ordersVisible);
                boolean visible = ViewDataBinding.safeUnbox(ordersVisible != null ? ordersVisible.getValue() : null);
                dirtyFlags |= visible ? 0x200L : 0x100L;
                ordersVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                ordersVisibility = 0;
            }
        } else {
            usdValue = null;
            colorRes = 0;
            quote = null;
            defaultColor = false;
            formattedUpdateTime = null;
            variationPercent = null;
            formattedPrice = null;
            ordersVisibility = 0;
            pairSelected = false;
            positionsVisibility = 0;
        }
        // The ticker's color resource is resolved only on the 0x400 branch, which means the ticker
        // supplied a non-zero colorRes. For example, a ticker whose getColorRes returns 0 leaves
        // defaultColor true, sets 0x800, and gets gray just below.
        int changeColor = (dirtyFlags & 0x400L) != 0 ? ContextCompat.getColor(getRoot().getContext(), colorRes) : 0;
        if ((dirtyFlags & 0x32L) != 0) {
            if (defaultColor) {
                changeColor = getColorFromResource(this.change, R.color.amountGray);
            }
        } else {
            // When the ticker was not re-read, the color is not applied either, because
            // setTextColor sits under the same 0x32 guard.
            changeColor = 0;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // All ticker-derived views update together. titleText shows the dollar-prefixed
            // estimate, volumeText the quote, and highText the update time.
            TextViewBindingAdapter.setText(this.change, variationPercent);
            this.change.setTextColor(changeColor);
            TextViewBindingAdapter.setText(this.price, formattedPrice);
            TextViewBindingAdapter.setText(this.titleText, usdValue);
            TextViewBindingAdapter.setText(this.volumeText, quote);
            TextViewBindingAdapter.setText(this.highText, formattedUpdateTime);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // highText's visibility follows the orders flag, independent of its text, which comes
            // from the ticker.
            this.highText.setVisibility(ordersVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The button is enabled only while a pair value exists. A selected-pair LiveData
            // holding null disables it.
            this.actionButton.setEnabled(pairSelected);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The button's visibility follows the positions flag, separately from its enabled
            // state.
            this.actionButton.setVisibility(positionsVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
