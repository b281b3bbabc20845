/*
 * Binds a CurrencyViewModel to the currency detail screen. Four of the model's LiveData sit in
 * local slots 0 to 3: USD value 0x1, currency record 0x2, load state 0x4 and balance 0x8.
 * setViewModel adds 0x10 and invalidateAll sets 0x20. executeBindings snapshots and clears the
 * flags, then for each view whose mask (0x31, 0x32, 0x34, 0x38) meets them, re-registers that
 * LiveData, reads its value and writes the view, so one LiveData change touches only its own
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import app.ui.ViewBindings;
import com.beldarex.exchange.R;
import com.beldarex.model.Response;
import com.beldarex.widget.CustomIndicatorView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.kennyc.view.MultiStateView;

import deposit.pager.CurrencyViewModel;

public class CurrencyDetailBindingImpl extends CurrencyDetailBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Fixes slots 6 to 10 for the app bar, toolbar, indicator, tab layout and view pager; slots 0
     * to 5 come from binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.appbar, 6);
        viewIdMap.put(R.id.toolbar, 7);
        viewIdMap.put(R.id.indicator_view, 8);
        viewIdMap.put(R.id.tab_layout, 9);
        viewIdMap.put(R.id.view_pager, 10);
    }
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x20.
     */
    public long mDirtyFlags = -1L;

    public CurrencyDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 is the root content layout, 1 the state view, 2 to 5 the icon, name,
        // currency and price views, and 6 to 10 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private CurrencyDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (AppBarLayout) bindings[6], (TextView) bindings[4],
                (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[5],
                (CustomIndicatorView) bindings[8], (MultiStateView) bindings[1], (TabLayout) bindings[9],
                (Toolbar) bindings[7], (ViewPager) bindings[10]);
        this.currencyText.setTag(null);
        this.iconImage.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.stateView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough because every view mask includes it.
            mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 40, the view-model variable, is accepted; others return false.
        if (40 == variableId) {
            setViewModel((CurrencyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateLiveDataRegistration indices in executeBindings. Each
        // handler sets its bit only for fieldId 0, the whole-value change, and returns true to
        // request a rebind.
        switch (localFieldId) {
            case 0:
                return onPriceChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onCurrencyChanged((MutableLiveData<Response.Currencies>) object, fieldId);
            case 2:
                return onVisibilityChanged((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onPriceChanged(MutableLiveData<String> viewModelTotalUsdValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCurrencyChanged(MutableLiveData<Response.Currencies> viewModelCurrency, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibilityChanged(MutableLiveData<Integer> viewModelLoadState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(MutableLiveData<String> viewModelTotalBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CurrencyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x10 is in all four masks, so a new model rebinds every view and moves each observer
            // to the new model's LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The model is read once, outside the lock; a model swapped during this pass is picked up
        // by the next one, since setViewModel sets 0x10 again.
        CurrencyViewModel viewModel = mViewModel;
        String priceValue;
        String currencyTitle;
        String iconUrl;
        int viewState;
        String balanceValue;
        // 0x3f is the union of all six bits; with none set, nothing is read and no view is
        // written.
        if ((dirtyFlags & 0x3fL) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                LiveData<String> totalUsdValue;
                if (viewModel != null) {
                    totalUsdValue = viewModel.getTotalUsdValue();
                } else {
                    totalUsdValue = null;
                }
                // Registering even a null LiveData drops the previous observer in slot 0, so a
                // model swap stops watching the old model's value.
                updateLiveDataRegistration(0, totalUsdValue);
                if (totalUsdValue != null) {
                    priceValue = totalUsdValue.getValue();
                } else {
                    priceValue = null;
                }
            } else {
                priceValue = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                LiveData<Response.Currencies> currency;
                if (viewModel != null) {
                    currency = viewModel.getCurrency();
                } else {
                    currency = null;
                }
                updateLiveDataRegistration(1, currency);
                Response.Currencies currencyValue;
                if (currency != null) {
                    currencyValue = currency.getValue();
                } else {
                    currencyValue = null;
                }
                String code;
                String name;
                if (currencyValue != null) {
                    code = currencyValue.currency;
                    name = currencyValue.name;
                } else {
                    name = null;
                    code = null;
                }
                // Locale.ROOT keeps lowercasing independent of the device locale, so code "BTC"
                // becomes "btc" everywhere.
                String lowerCode = code != null ? code.toLowerCase(java.util.Locale.ROOT) : null;
                // A record named "Bitcoin" with code "BTC" gives the title "Bitcoin - BTC"; with
                // no record, concatenation gives "null - null".
                String namePrefix = name + " - ";
                String iconUrlPrefix = "https://assets.example/currencies/ic-" + lowerCode;
                currencyTitle = namePrefix + code;
                // The icon address is the fixed asset prefix plus the lowercase code and ".svg".
                // It ends in "ic-btc.svg" for "BTC", or "ic-null.svg" with no record.
                iconUrl = iconUrlPrefix + ".svg";
            } else {
                iconUrl = null;
                currencyTitle = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                LiveData<Integer> loadState;
                if (viewModel != null) {
                    loadState = viewModel.getLoadState();
                } else {
                    loadState = null;
                }
                updateLiveDataRegistration(2, loadState);
                // safeUnbox turns a missing or null state into 0 before it reaches the state view.
                viewState = safeUnbox(loadState != null ? loadState.getValue() : null);
            } else {
                viewState = 0;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData<String> totalBalance;
                if (viewModel != null) {
                    totalBalance = viewModel.getTotalBalance();
                } else {
                    totalBalance = null;
                }
                updateLiveDataRegistration(3, totalBalance);
                if (totalBalance != null) {
                    balanceValue = totalBalance.getValue();
                } else {
                    balanceValue = null;
                }
            } else {
                balanceValue = null;
            }
        } else {
            balanceValue = null;
            priceValue = null;
            viewState = 0;
            iconUrl = null;
            currencyTitle = null;
        }

        if ((dirtyFlags & 0x38L) != 0) {
            // currencyText shows the total balance string, while priceText below shows the total
            // USD value.
            TextViewBindingAdapter.setText(this.currencyText, balanceValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Icon and title share mask 0x32, so they always change together from the same
            // currency record.
            ViewBindings.loadImage(this.iconImage, iconUrl);
            TextViewBindingAdapter.setText(this.nameText, currencyTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, priceValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // ViewBindings.setViewState receives the raw load-state int from the model.
            ViewBindings.setViewState(this.stateView, viewState);
        }
    }
}
