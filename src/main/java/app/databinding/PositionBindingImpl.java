/*
 * Fills a position-detail layout, which includes a balance layout, from a position's string
 * figures and a trade-form view model through Android data binding. Setters and observer callbacks
 * set bits in mDirtyFlags and request a rebind. executeBindings then copies and clears those bits,
 * adds its own branch bits while it derives texts, colours and visibility, and writes only the
 * views whose inputs changed. During that pass, LiveData and observable values are registered into
 * six numbered slots, and their change callbacks arrive through onFieldChange. Two buttons send
 * clicks through indexed listeners to onClick2. The included binding gets its lifecycle owner,
 * invalidation and execution from this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.ExtensionsKt;
import app.errors.codes.TradeFormViewModel;
import app.listener.indexed.IndexedClickListener;
import app.model.summary.OrderFormModel;
import app.ui.ViewBindings;

import com.beldarex.exchange.BR;
import com.beldarex.model.Response;
import com.beldarex.model.TradingPair;
import com.kennyc.view.MultiStateView;

import java.math.RoundingMode;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Implements IndexedClickListener.Listener so that the two IndexedClickListener instances created
 * in the constructor call back into onClick2 with their numeric ids.
 */
public class PositionBindingImpl extends PositionDetailBinding implements IndexedClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static  {
        // Sized for the 20 binding slots. Slot 1 includes content_user_balance, whose binding
        // fills slot 11 and is handed to the parent constructor as a SummaryBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"content_user_balance"},
            new int[] {11},
            new int[] {com.beldarex.exchange.R.layout.content_user_balance});
        // Views that are referenced by id but carry no binding expressions get slots 12 to 19, so
        // that mapBindings can still find them and pass them to the parent constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.beldarex.exchange.R.id.position_amount_label, 12);
        sViewsWithIds.put(com.beldarex.exchange.R.id.position_base_price_label, 13);
        sViewsWithIds.put(com.beldarex.exchange.R.id.position_liq_price_label, 14);
        sViewsWithIds.put(com.beldarex.exchange.R.id.position_p_and_l_label, 15);
        sViewsWithIds.put(com.beldarex.exchange.R.id.position_cost_label, 16);
        sViewsWithIds.put(com.beldarex.exchange.R.id.position_divider, 17);
        sViewsWithIds.put(com.beldarex.exchange.R.id.position_check_all_position, 18);
        sViewsWithIds.put(com.beldarex.exchange.R.id.position_barrier, 19);
    }
    // views
    @NonNull
    public final ConstraintLayout positionRoot;
    @NonNull
    public final LinearLayout tradeFormContainer;
    // listeners
    public final View.OnClickListener onCancelClickListener;
    public final View.OnClickListener onConfirmClickListener;

    public PositionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 20 views and included bindings,
        // indexed by the slots set up in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private PositionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, local field ids 0 to 5, that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 6
            , (MultiStateView) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (Barrier) bindings[19]
            , (TextView) bindings[13]
            , (Button) bindings[18]
            , (FancyButton) bindings[9]
            , (FancyButton) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[16]
            , (View) bindings[17]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[15]
            , (TextView) bindings[2]
            , (SummaryBinding) bindings[11]
            );
        // positionRoot and tradeFormContainer are kept in this class; the other slots are cast to
        // their view types and passed to the parent constructor.
        this.positionRoot = (ConstraintLayout) bindings[1];
        // Once mapping is done, the tags on the bound views are cleared.
        this.positionRoot.setTag(null);
        this.tradeFormContainer = (LinearLayout) bindings[8];
        this.tradeFormContainer.setTag(null);
        this.stateView.setTag(null);
        this.symbolText.setTag(null);
        this.buyButton.setTag(null);
        this.sellButton.setTag(null);
        this.sizeText.setTag(null);
        this.priceText.setTag(null);
        this.feeText.setTag(null);
        this.pnlText.setTag(null);
        this.statusText.setTag(null);
        // Tagging the root with this binding under R.id.dataBinding lets data binding look the
        // binding up from the view.
        root.setTag(com.beldarex.exchange.R.id.dataBinding, this);
        // listeners
        this.onCancelClickListener = new IndexedClickListener(this, 1);
        this.onConfirmClickListener = new IndexedClickListener(this, 2);
        // Forces the first executeBindings to compute and set every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replacing the flags with 0x100 alone is enough, because 0x100 is part of every mask that
        // executeBindings tests, so all branches run.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // The included binding is invalidated as well, so it rebinds fully when executeBindingsOn
        // runs it at the end of executeBindings.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported when this binding has dirty bits or when the included
            // binding still has its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData observation follows the same
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 35 and 40 are the property ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, telling the caller the variable was not handled here.
        if (35 == variableId) {
            setPosition((Response.Position) variable);
        } else if (40 == variableId) {
            setPositionViewModel((TradeFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Response.Position Position) {
        // Bit 0x40 is in both the 0x140 and 0x1c4 masks, so the next pass recomputes every
        // position text and colour.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setPositionViewModel(@Nullable TradeFormViewModel PositionViewModel) {
        // Bit 0x80 appears in every view-model mask (0x182, 0x1c4, 0x189, 0x1a0). Swapping the
        // view model therefore re-reads all of its LiveData and moves their registrations to the
        // new instance.
        this.mPositionViewModel = PositionViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots registered in executeBindings: 0 is the summary value, 1
        // the error layout, 2 the trading pair, 3 the summary LiveData and 5 the size option. Id 4
        // is handled as a SummaryBinding. Returning true tells ViewDataBinding that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onSummaryChanged((OrderFormModel) object, fieldId);
            case 1 :
                return onIntegerLiveDataChanged((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onTradingPairChanged((MutableLiveData<TradingPair>) object, fieldId);
            case 3 :
                return onSummaryLiveDataChanged((MutableLiveData<OrderFormModel>) object, fieldId);
            case 4 :
                return onStateChanged((SummaryBinding) object, fieldId);
            case 5 :
                return onAltIntegerChanged((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to a whole-object change (BR._all) and sets its own bit: 0x1, 0x2,
     * 0x4, 0x8, 0x10 and 0x20 for ids 0 to 5. A change to a single property returns false and
     * triggers nothing.
     */
    private boolean onSummaryChanged(OrderFormModel Summary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIntegerLiveDataChanged(MutableLiveData<Integer> IntegerLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTradingPairChanged(MutableLiveData<TradingPair> TradingPair, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSummaryLiveDataChanged(MutableLiveData<OrderFormModel> SummaryLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(SummaryBinding State, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onAltIntegerChanged(MutableLiveData<Integer> AltIntegerLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * A null view model means the click is ignored. The loading flag is set with postValue, so the
     * new value reaches observers on the main thread afterwards rather than during the click.
     */
    @Override
    public final void onClick2(int sourceId , View callbackArg_0) {
        // positionViewModel != null
        boolean positionViewModelJavaLangObjectNull = false;
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                TradeFormViewModel positionViewModel = mPositionViewModel;
                positionViewModelJavaLangObjectNull = (positionViewModel) != (null);
                if (positionViewModelJavaLangObjectNull) {
                    positionViewModel.getRefreshEvent().notifyEmpty();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                TradeFormViewModel positionViewModel = mPositionViewModel;
                positionViewModelJavaLangObjectNull = (positionViewModel) != (null);
                if (positionViewModelJavaLangObjectNull) {
                    positionViewModel.isLoading().postValue(true);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive while this pass
        // runs set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Response.Position position = mPosition;
        TradeFormViewModel positionViewModel = mPositionViewModel;
        String positionEqPrice;
        String positionProfitWithSpace;
        String positionInterest;
        boolean positionProfitNotNull;
        String positionBaseSizeUnsigned;
        boolean positionBaseSizeNotNull;
        String positionLiqPrice;
        boolean positionLiqPriceNotNull;
        String positionProfit;
        String positionBaseSize;
        // Mask 0x1c4 means the position, the view model, the trading pair or a full rebind
        // changed. The position strings are needed in all four cases because their formatting
        // depends on the pair's scales.
        if ((dirtyFlags & 0x1c4L) != 0) {
            if (position != null) {
                positionBaseSize = position.baseSize;
                positionProfit = position.profit;
                positionInterest = position.interest;
                positionLiqPrice = position.liqPrice;
                positionEqPrice = position.eqPrice;
            } else {
                positionEqPrice = null;
                positionInterest = null;
                positionProfit = null;
                positionBaseSize = null;
                positionLiqPrice = null;
            }
            // read position.baseSize.replace("-", "")
            positionBaseSizeUnsigned = positionBaseSize != null ? positionBaseSize.replace("-", "") : null;
            positionBaseSizeNotNull = positionBaseSize != null;
            // Profit passes a fixed 16 in the argument slot where the other amounts pass a scale
            // taken from the trading pair.
            String positionProfitFormatted = ExtensionsKt.formatDecimalWithMode(
                positionProfit, 16, RoundingMode.HALF_UP, 26, false, true);
            positionLiqPriceNotNull = positionLiqPrice != null;
            // Bits above 0x100 are branch markers set and read within this pass. 0x400 and
            // 0x10000000 mean a non-null base size whose sign decides the side text and colour;
            // 0x200 and 0x8000000 mark the null case.
            if ((dirtyFlags & 0x140L) != 0) {
                if (positionBaseSizeNotNull) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x1c4L) != 0) {
                // 0x400000 requests the sign check that picks the cost currency, and it is set
                // only when the base size is non-null.
                if (positionBaseSizeNotNull) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x1c4L) != 0) {
                // 0x1000000 makes sure the liquidation price is parsed only when it exists.
                if (positionLiqPriceNotNull) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            positionProfitWithSpace = (positionProfitFormatted + " ");
            // Profit colour is recomputed only when the position changed or a full rebind was
            // requested. 0x10000 asks for the sign check further down, which needs a non-null
            // profit.
            if ((dirtyFlags & 0x140L) != 0) {
                // read position.profit != null
                positionProfitNotNull = positionProfit != null;
                if (positionProfitNotNull) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            } else {
                positionProfitNotNull = false;
            }
        } else {
            positionEqPrice = null;
            positionProfitWithSpace = null;
            positionInterest = null;
            positionBaseSizeUnsigned = null;
            positionBaseSize = null;
            positionLiqPrice = null;
            positionProfit = null;
            positionBaseSizeNotNull = false;
            positionProfitNotNull = false;
            positionLiqPriceNotNull = false;
        }
        TradingPair positionViewModelTradingPairValue;
        String positionInterestWithSpace;
        int positionViewModelSizeOption;
        Integer minQuoteIncrementScale;
        String positionEqPriceText;
        String quote;
        OrderFormModel positionViewModelSummaryValue;
        String positionPnlText;
        String positionAmountText;
        int positionViewModelErrorLayout;
        int tradeFormVisibility;
        LiveData<TradingPair> positionViewModelTradingPair;
        // Mask 0x1ef covers the view model, its LiveData slots, the summary value, the position
        // and the full rebind.
        if ((dirtyFlags & 0x1efL) != 0) {
            if ((dirtyFlags & 0x182L) != 0) {
                // read positionViewModel.errorLayout
                LiveData<Integer> positionViewModelErrorLayoutData = positionViewModel != null ? positionViewModel.getErrorLayout() : null;
                updateLiveDataRegistration(1, positionViewModelErrorLayoutData);
                positionViewModelErrorLayout = ViewDataBinding.safeUnbox(
                    positionViewModelErrorLayoutData != null ? positionViewModelErrorLayoutData.getValue() : null);
            } else {
                positionViewModelErrorLayout = 0;
            }
            if ((dirtyFlags & 0x1c4L) != 0) {
                // read positionViewModel.tradingPair
                positionViewModelTradingPair = positionViewModel != null ? positionViewModel.getTradingPair() : null;
                updateLiveDataRegistration(2, positionViewModelTradingPair);
                positionViewModelTradingPairValue = positionViewModelTradingPair != null ? positionViewModelTradingPair.getValue() : null;
                Integer minBaseUnitScale;
                // Without a pair, the scales and the quote stay null and are passed to the
                // formatters and string joins as null.
                if (positionViewModelTradingPairValue != null) {
                    minBaseUnitScale = positionViewModelTradingPairValue.minBaseUnitScale();
                    quote = positionViewModelTradingPairValue.getQuote();
                    minQuoteIncrementScale = positionViewModelTradingPairValue.minQuoteIncrementScale();
                } else {
                    minBaseUnitScale = null;
                    quote = null;
                    minQuoteIncrementScale = null;
                }
                // Amount text is the unsigned base size formatted with the base scale, then a
                // space and the quote. For example, "-1.5" with quote Q becomes the formatted 1.5
                // followed by " Q".
                String positionBaseSizeText = ExtensionsKt.formatDecimalWithMode(
                    positionBaseSizeUnsigned, minBaseUnitScale, RoundingMode.HALF_UP, 10, false, true);
                positionPnlText = (positionProfitWithSpace + quote);
                // Entry and interest values use the quote scale. The interest text gets a trailing
                // space so that the cost currency can be appended later.
                positionEqPriceText = ExtensionsKt.formatDecimalWithMode(
                    positionEqPrice, minQuoteIncrementScale, RoundingMode.HALF_UP, 10, false, true);
                String positionInterestText = ExtensionsKt.formatDecimalWithMode(
                    positionInterest, minQuoteIncrementScale, RoundingMode.HALF_UP, 10, false, true);
                String positionBaseSizeWithSpace = (positionBaseSizeText + " ");
                positionInterestWithSpace = (positionInterestText + " ");
                positionAmountText = (positionBaseSizeWithSpace + quote);
            } else {
                quote = null;
                positionPnlText = null;
                positionInterestWithSpace = null;
                positionAmountText = null;
                positionViewModelTradingPairValue = null;
                minQuoteIncrementScale = null;
                positionEqPriceText = null;
                positionViewModelTradingPair = null;
            }
            if ((dirtyFlags & 0x189L) != 0) {
                // read positionViewModel.summary
                LiveData<OrderFormModel> positionViewModelSummary = positionViewModel != null ? positionViewModel.getAccountBalance() : null;
                updateLiveDataRegistration(3, positionViewModelSummary);
                positionViewModelSummaryValue = positionViewModelSummary != null ? positionViewModelSummary.getValue() : null;
                updateRegistration(0, positionViewModelSummaryValue);
            } else {
                positionViewModelSummaryValue = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                // read positionViewModel.sizeOption
                LiveData<Integer> positionViewModelSizeOptionData = positionViewModel != null ? positionViewModel.getSizeOption() : null;
                updateLiveDataRegistration(5, positionViewModelSizeOptionData);
                positionViewModelSizeOption = ViewDataBinding.safeUnbox(
                    positionViewModelSizeOptionData != null ? positionViewModelSizeOptionData.getValue() : null);
                // read positionViewModel.sizeOption.getValue() == 0
                boolean positionViewModelSizeOptionIsZero = positionViewModelSizeOption == 0;
                if (positionViewModelSizeOptionIsZero) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
                tradeFormVisibility = positionViewModelSizeOptionIsZero ? View.VISIBLE : View.GONE;
            } else {
                positionViewModelSizeOption = 0;
                tradeFormVisibility = 0;
            }
        } else {
            positionEqPriceText = null;
            quote = null;
            positionInterestWithSpace = null;
            positionViewModelSizeOption = 0;
            positionViewModelSummaryValue = null;
            minQuoteIncrementScale = null;
            positionPnlText = null;
            positionAmountText = null;
            positionViewModelErrorLayout = 0;
            tradeFormVisibility = 0;
            positionViewModelTradingPairValue = null;
            positionViewModelTradingPair = null;
        }
        boolean positionBaseSizePositive;
        int positionSideColor;
        String positionSideText;
        // Mask 0x10400400 combines the three markers that are set only for a non-null base size,
        // so parseFloat never receives null here. A non-numeric size would still throw
        // NumberFormatException.
        if ((dirtyFlags & 0x10400400L) != 0) {
            // read Float.parseFloat(position.baseSize) > 0
            positionBaseSizePositive = Float.parseFloat(positionBaseSize) > 0.0;
            if ((dirtyFlags & 0x400L) != 0) {
                if (positionBaseSizePositive) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                if (positionBaseSizePositive) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // 0x4000000 and 0x2000000 record the sign for the cost-currency choice further down.
            if ((dirtyFlags & 0x400000L) != 0) {
                if (positionBaseSizePositive) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                positionSideText = positionBaseSizePositive ?
                    statusText.getResources().getString(com.beldarex.exchange.R.string.exchange_trade_form_long) :
                    statusText.getResources().getString(com.beldarex.exchange.R.string.exchange_trade_form_short);
            } else {
                positionSideText = null;
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                positionSideColor = positionBaseSizePositive ?
                    getColorFromResource(statusText, com.beldarex.exchange.R.color.cobinGreen) :
                    getColorFromResource(statusText, com.beldarex.exchange.R.color.cobinRed);
            } else {
                positionSideColor = 0;
            }
        } else {
            positionSideColor = 0;
            positionBaseSizePositive = false;
            positionSideText = null;
        }
        int positionPnlColor;
        if ((dirtyFlags & 0x10000L) != 0) {
            // read Float.parseFloat(position.profit) < 0
            boolean positionProfitNegative = Float.parseFloat(positionProfit) < 0.0;
            if (positionProfitNegative) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
            positionPnlColor = positionProfitNegative ?
                getColorFromResource(pnlText, com.beldarex.exchange.R.color.cobinRed) :
                getColorFromResource(pnlText, com.beldarex.exchange.R.color.cobinGreen);
        } else {
            positionPnlColor = 0;
        }
        // read Float.parseFloat(position.liqPrice) < 0
        boolean positionLiqPriceNegative = (dirtyFlags & 0x1000000L) != 0 && Float.parseFloat(positionLiqPrice) < 0.0;
        int positionSideTextColor;
        // A null base size clears the side text and colours it white. A null profit colours the
        // P&L white instead of parsing it.
        if ((dirtyFlags & 0x140L) != 0) {
            if (!positionBaseSizeNotNull) {
                positionSideText = null;
            }
            if (!positionProfitNotNull) {
                positionPnlColor = getColorFromResource(pnlText, android.R.color.white);
            }
            positionSideTextColor = !positionBaseSizeNotNull ?
                getColorFromResource(statusText, android.R.color.white) :
                positionSideColor;
        } else {
            positionPnlColor = 0;
            positionSideText = null;
            positionSideTextColor = 0;
        }
        // Without a liquidation price, the negative flag is forced false, so 0x80000 is set and
        // the raw value goes to the quote-scale formatter. 0x100000 marks a negative price.
        if ((dirtyFlags & 0x1c4L) != 0) {
            if (!positionLiqPriceNotNull) {
                positionLiqPriceNegative = false;
            }
            if (positionLiqPriceNegative) {
                dirtyFlags |= 0x100000L;
            } else {
                dirtyFlags |= 0x80000L;
            }
        } else {
            positionLiqPriceNegative = false;
        }
        String positionLiqPriceText;
        if ((dirtyFlags & 0x80000L) != 0) {
            positionLiqPriceText = ExtensionsKt.formatDecimalWithMode(
                positionLiqPrice, minQuoteIncrementScale, RoundingMode.HALF_UP, 10, false, true);
        } else {
            positionLiqPriceText = null;
        }
        String base;
        // When the cost currency depends on the side, the pair is read again and slot 2 is
        // re-registered. Long positions keep the quote and short ones take the base.
        if ((dirtyFlags & 0x6000000L) != 0) {
            // read positionViewModel.tradingPair
            if (positionViewModel != null) {
                positionViewModelTradingPair = positionViewModel.getTradingPair();
            }
            updateLiveDataRegistration(2, positionViewModelTradingPair);
            if (positionViewModelTradingPair != null) {
                positionViewModelTradingPairValue = positionViewModelTradingPair.getValue();
            }
            if ((dirtyFlags & 0x4000000L) != 0 && positionViewModelTradingPairValue != null) {
                quote = positionViewModelTradingPairValue.getQuote();
            }
            if ((dirtyFlags & 0x2000000L) != 0 && positionViewModelTradingPairValue != null) {
                base = positionViewModelTradingPairValue.getBase();
            } else {
                base = null;
            }
        } else {
            base = null;
        }
        // positionFlags holds the 0x1c4 bits. The liquidation and cost texts and the five position
        // text views depend on it being non-zero.
        long positionFlags = dirtyFlags & 0x1c4L;
        if (positionFlags != 0) {
            // a negative liquidation price is shown as zero
            if (positionLiqPriceNegative) {
                positionLiqPriceText = ExtensionsKt.formatDecimalWithGrouping("0.0", 1);
            }
        } else {
            positionLiqPriceText = null;
        }
        if ((dirtyFlags & 0x400000L) != 0) {
            // the cost is shown in the quote currency for long and in the base currency for short positions
            if (!positionBaseSizePositive) {
                quote = base;
            }
        } else {
            quote = null;
        }
        // Cost text is the interest plus the chosen currency. For example, interest 2.5 on a short
        // position with base B gives the formatted 2.5 followed by " B". With no base size, the
        // suffix is empty.
        String positionCostText = positionFlags != 0 ?
            (positionInterestWithSpace + (!positionBaseSizeNotNull ? "" : quote)) :
            null;

        // Each group of views is written only when its inputs changed: the trade form and
        // stateView's view state on size-option bits, and stateView's shown state on error-layout
        // bits.
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.tradeFormContainer.setVisibility(tradeFormVisibility);
            ViewBindings.setViewState(this.stateView, positionViewModelSizeOption);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ViewBindings.showState(this.stateView, positionViewModelErrorLayout);
        }
        // symbolText shows the amount, sizeText the cost, priceText the formatted eqPrice, feeText
        // the liquidation price and pnlText the P&L.
        if (positionFlags != 0) {
            TextViewBindingAdapter.setText(this.symbolText, positionAmountText);
            TextViewBindingAdapter.setText(this.sizeText, positionCostText);
            TextViewBindingAdapter.setText(this.priceText, positionEqPriceText);
            TextViewBindingAdapter.setText(this.feeText, positionLiqPriceText);
            TextViewBindingAdapter.setText(this.pnlText, positionPnlText);
        }
        // Listeners are attached only on a full rebind, which the constructor's invalidateAll
        // guarantees for the first pass. buyButton gets id 1 and sellButton gets id 2.
        if ((dirtyFlags & 0x100L) != 0) {
            this.buyButton.setOnClickListener(onCancelClickListener);
            this.sellButton.setOnClickListener(onConfirmClickListener);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.pnlText.setTextColor(positionPnlColor);
            TextViewBindingAdapter.setText(this.statusText, positionSideText);
            this.statusText.setTextColor(positionSideTextColor);
        }
        // The summary value goes to the included binding whenever the view model, the summary
        // LiveData or the summary itself changed.
        if ((dirtyFlags & 0x189L) != 0) {
            this.toolbar.setViewModel(positionViewModelSummaryValue);
        }
        // Runs the included binding's pending work after setViewModel, so it shows the new summary
        // in this same pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag; 0x100 marks a full rebind requested by invalidateAll()
    public long mDirtyFlags = 0xffffffffffffffffL;
}
