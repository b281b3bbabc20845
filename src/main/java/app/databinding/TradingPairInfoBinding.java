/*
 * Binds one order-form model to the trading pair info row, which extends a summary binding whose
 * view fields it fills. The model is registered as an observable in slot 0. Each property change
 * it reports lands in onFieldChange, which maps the field id to one dirty bit, and executeBindings
 * then re-reads only the getter behind that bit. The pair's base and quote go to two texts and two
 * currency icons, and five model texts go to the remaining text views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.summary.OrderFormModel;
import app.ui.ViewBindings;

import com.beldarex.exchange.R;
import com.beldarex.model.TradingPair;

public class TradingPairInfoBinding extends SummaryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 10 holds the title view that has an id but no binding; it is passed to the base
        // class last.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tradable_in_usd_title, 10);
    }

    /**
     * Bits: 0x1 model replaced or whole-model change, 0x2 to 0x20 one property each, 0x40 full
     * rebind.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout pairRoot;

    public TradingPairInfoBinding(final DataBindingComponent bindingComponent, final View root) {
        // Eleven slots: 0 is the row root, 1 to 9 the bound views, and 10 the title found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TradingPairInfoBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // A local field count of 1 gives the model its single observable slot.
        super(bindingComponent, root, 1, (TextView) bindings[4], (TextView) bindings[8],
                (TextView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[7],
                (TextView) bindings[9], (TextView) bindings[10]);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.iconImage.setTag(null);
        this.badgeImage.setTag(null);
        this.pairRoot = (LinearLayout) bindings[0];
        this.pairRoot.setTag(null);
        this.labelText.setTag(null);
        this.detailText.setTag(null);
        this.amountText.setTag(null);
        this.statusText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask below, so the first pass writes all views.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(final int variableId, final Object variable) {
        // Only id 17, the one setViewModel notifies, is accepted.
        if (17 == variableId) {
            setViewModel((OrderFormModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(final OrderFormModel ViewModel) {
        // Registering before storing moves the slot-0 listener to the new model and drops the old
        // one, so only the current model can mark bits.
        updateRegistration(0, ViewModel);
        mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 is part of every mask, so a new model rewrites every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    private boolean onChangeViewModel(final OrderFormModel viewModel, final int fieldId) {
        // Worked case: the model reports field 43 and this sets 0x8. The next pass then matches
        // only the 0x49 block, so only amountText is rewritten from getLimitTotalText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 36) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((OrderFormModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String viewModelMarketText = null;
        String viewModelLimitText = null;
        String totalInputText = null;
        String valueText1 = null;
        TradingPair viewModelTradingPair = null;
        String totalValueText = null;
        String viewModelTotalInputText = null;
        String viewModelLimitTotalText = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final OrderFormModel viewModel = this.mViewModel;

        // 0x7f is the union of all six input bits and the full-rebind bit, gating every read at
        // once.
        if ((dirtyFlags & 0x7f) != 0) {

            if ((dirtyFlags & 0x41) != 0) {
                // A null model or pair leaves valueText1 and totalValueText null, which clears the
                // base and quote texts and passes null to the icon loader.
                viewModelTradingPair = viewModel != null ? viewModel.getPair() : null;

                if (viewModelTradingPair != null) {
                    // read viewModel.pair.base
                    valueText1 = viewModelTradingPair.getBase();
                    // read viewModel.pair.quote
                    totalValueText = viewModelTradingPair.getQuote();
                }
            }
            // Each read below has its own mask, one property bit plus 0x1 and 0x40, so a single
            // property change calls a single getter.
            if ((dirtyFlags & 0x51) != 0) {
                if (viewModel != null) {
                    // read viewModel.marketTotalText
                    viewModelMarketText = viewModel.getMarketTotalText();
                }
            }
            if ((dirtyFlags & 0x45) != 0) {
                if (viewModel != null) {
                    // read viewModel.marketAmountText
                    viewModelTotalInputText = viewModel.getMarketAmountText();
                }
            }
            if ((dirtyFlags & 0x49) != 0) {
                if (viewModel != null) {
                    // read viewModel.limitTotalText
                    viewModelLimitTotalText = viewModel.getLimitTotalText();
                }
            }
            if ((dirtyFlags & 0x43) != 0) {
                if (viewModel != null) {
                    // read viewModel.limitAmountText
                    viewModelLimitText = viewModel.getLimitAmountText();
                }
            }
            if ((dirtyFlags & 0x61) != 0) {
                if (viewModel != null) {
                    // read viewModel.totalInputText
                    totalInputText = viewModel.getTotalInputText();
                }
            }
        }

        if ((dirtyFlags & 0x45) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTotalInputText);
        }
        if ((dirtyFlags & 0x51) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelMarketText);
        }
        if ((dirtyFlags & 0x41) != 0) {
            TextViewBindingAdapter.setText(this.valueText, valueText1);
            // The base currency drives iconImage and the quote currency drives badgeImage; these
            // are the same strings written to valueText and labelText.
            ViewBindings.loadCurrencyIcon(this.iconImage, valueText1);
            ViewBindings.loadCurrencyIcon(this.badgeImage, totalValueText);
            TextViewBindingAdapter.setText(this.labelText, totalValueText);
        }
        if ((dirtyFlags & 0x43) != 0) {
            TextViewBindingAdapter.setText(this.detailText, viewModelLimitText);
        }
        if ((dirtyFlags & 0x49) != 0) {
            TextViewBindingAdapter.setText(this.amountText, viewModelLimitTotalText);
        }
        // statusText follows getTotalInputText, the bit for field 18.
        if ((dirtyFlags & 0x61) != 0) {
            TextViewBindingAdapter.setText(this.statusText, totalInputText);
        }
    }
}
