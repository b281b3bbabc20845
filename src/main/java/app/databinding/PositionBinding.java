package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.ViewBindings;
import app.common.ExtensionsKt;
import app.listener.indexed.IndexedClickListener;
import app.model.summary.OrderFormModel;
import app.enummap.error.PositionViewModel;
import com.beldarex.exchange.R;
import com.beldarex.model.Response;
import com.beldarex.model.TradingPair;
import com.kennyc.view.MultiStateView;
import java.math.RoundingMode;
import mehdi.sakout.fancybuttons.FancyButton;
import util.StringUtils;

/**
 * Binds one position row: size, cost, equity price, liquidation price and P&L from the position,
 * with scales and symbols from the trading pair, plus a nested balance summary. Rebinding work is
 * chosen by bits in mDirtyFlags.
 */
public class PositionBinding extends OrderFormBinding3 implements IndexedClickListener.Listener {
    public final View.OnClickListener checkAllListener;
    public final View.OnClickListener toggleListener;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout rootLayout;

    public final LinearLayout actionLayout;

    /**
     * Bits: 0x1 balance model, 0x2 error layout, 0x4 trading pair, 0x8 balance summary, 0x10
     * summary binding, 0x20 view state, 0x40 position, 0x80 price model, 0x100 full rebind.
     * executeBindings adds higher bits only for its own pass.
     */
    public long mDirtyFlags;

    static {
        // Twenty binding slots. Slot 11 is the included balance layout placed inside slot 1; slots
        // 12 to 19 are the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, new String[]{"content_user_balance"}, new int[]{11}, new int[]{R.layout.content_user_balance});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.position_amount_label, 12);
        sViewsWithIds.put(R.id.position_base_price_label, 13);
        sViewsWithIds.put(R.id.position_liq_price_label, 14);
        sViewsWithIds.put(R.id.position_p_and_l_label, 15);
        sViewsWithIds.put(R.id.position_cost_label, 16);
        sViewsWithIds.put(R.id.position_divider, 17);
        sViewsWithIds.put(R.id.position_check_all_position, 18);
        sViewsWithIds.put(R.id.position_barrier, 19);
    }

    public PositionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private PositionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices here must match the slot numbers in sIncludes and sViewsWithIds, or views
        // are cast to the wrong type. The 6 is the number of observed local fields, ids 0 to 5.
        super(bindingComponent, root, 6, (MultiStateView) bindings[0], (TextView) bindings[3], (TextView) bindings[12], (Barrier) bindings[19], (TextView) bindings[13], (Button) bindings[18], (FancyButton) bindings[9], (FancyButton) bindings[10], (TextView) bindings[7], (TextView) bindings[16], (View) bindings[17], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[14], (TextView) bindings[6], (TextView) bindings[15], (TextView) bindings[2], (SummaryBinding) bindings[11]);
        // invalidateAll below overwrites this with the full-rebind bit.
        mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.actionLayout = (LinearLayout) bindings[8];
        this.actionLayout.setTag(null);
        this.loadingView.setTag(null);
        this.titleView.setTag(null);
        this.buyButton.setTag(null);
        this.sellButton.setTag(null);
        this.totalView.setTag(null);
        this.balanceView.setTag(null);
        this.feeView.setTag(null);
        this.amountView.setTag(null);
        this.priceView.setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        // The ids 2 and 1 are the cases handled in onClick2.
        this.checkAllListener = new IndexedClickListener(this, 2);
        this.toggleListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The included summary counts too, so a pending nested change alone reports true.
        synchronized (this) {
            if (mDirtyFlags != 0)  {
                return true;
            }
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings contains 0x100, so this one bit forces every section
            // to run, including listener setup.
            mDirtyFlags = 256L;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration or updateLiveDataRegistration.
        // Unknown ids are ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onFormChanged((OrderFormModel) object, fieldId);
            case 1 :
                return onCountChanged((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onTradingPairChanged((MutableLiveData<TradingPair>) object, fieldId);
            case 3 :
                return onStateChanged((MutableLiveData<OrderFormModel>) object, fieldId);
            case 4 :
                return onSummaryChanged((SummaryBinding) object, fieldId);
            case 5 :
                return onTotalChanged((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onFormChanged(OrderFormModel OrderFormModel, int fieldId) {
        // Only field id 0, the whole-object change, marks this dirty. Any other field id returns
        // false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountChanged(MutableLiveData<Integer> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTradingPairChanged(MutableLiveData<TradingPair> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateChanged(MutableLiveData<OrderFormModel> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onSummaryChanged(SummaryBinding SummaryBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onTotalChanged(MutableLiveData<Integer> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setPosition((Response.Position) variable);
        } else if (40 == variableId) {
            setPriceModel((PositionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(Response.Position Position) {
        // Bit 0x40 drives the position masks 0x1c4 and 0x140.
        this.mPosition = Position;
        synchronized (this) {
                mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setPriceModel(PositionViewModel PriceModel) {
        // Bit 0x80 is in every LiveData mask, so a new model re-registers all of its LiveData.
        this.mPriceModel = PriceModel;
        synchronized (this) {
                mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock. A change that arrives during binding sets
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Response.Position positionModel = mPosition;
        PositionViewModel priceModel = mPriceModel;
        String positionEqPrice;
        String profitText;
        String positionInterest;
        boolean hasProfit;
        String positionBaseSizeReplace;
        boolean hasBaseSize;
        String positionLiqPrice;
        boolean hasLiqPrice;
        String positionProfit;
        String positionBaseSize;
        if ((dirtyFlags & 0x1c4L) != 0L) {
            if (positionModel != null) {
                positionBaseSize = positionModel.baseSize;
                positionProfit = positionModel.profit;
                positionInterest = positionModel.interest;
                positionLiqPrice = positionModel.liqPrice;
                positionEqPrice = positionModel.eqPrice;
            } else {
                positionEqPrice = null;
                positionInterest = null;
                positionProfit = null;
                positionBaseSize = null;
                positionLiqPrice = null;
            }
            // The displayed size drops every "-". The sign still decides long or short through
            // positionBaseSize. For example "-2.5" is shown as 2.5 and marked short.
            positionBaseSizeReplace = positionBaseSize != null ? positionBaseSize.replace("-", "") : null;
            hasBaseSize = positionBaseSize != null;
            String formattedProfit = ExtensionsKt.formatDecimalWithMode(positionProfit, Integer.valueOf(16), RoundingMode.HALF_UP, Integer.valueOf(26), false, true);
            hasLiqPrice = positionLiqPrice != null;
            // These extra bits only exist within this pass. They record which branches later code
            // may take.
            if ((dirtyFlags & 0x140L) != 0L) {
                if (hasBaseSize) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x1c4L) != 0L) {
                if (hasBaseSize) {
                    // 0x400000 means the cost gets a symbol suffix. 0x200000 means it does not.
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x1c4L) != 0L) {
                if (hasLiqPrice) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            // Profit always gets a trailing space before the quote symbol is appended.
            profitText = StringUtils.concat(formattedProfit, " ");
            if ((dirtyFlags & 0x140L) != 0L) {
                hasProfit = positionProfit != null;
                if (hasProfit) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            } else {
                hasProfit = false;
            }
        } else {
            positionEqPrice = null;
            profitText = null;
            positionInterest = null;
            positionBaseSizeReplace = null;
            positionBaseSize = null;
            positionLiqPrice = null;
            positionProfit = null;
            hasBaseSize = false;
            hasProfit = false;
            hasLiqPrice = false;
        }
        TradingPair tradingPair;
        String interestText;
        int viewState;
        Integer quoteScale;
        String eqPriceText;
        String quote;
        OrderFormModel balanceModel;
        String profitWithQuote;
        String amountText;
        int errorLayout;
        int actionVisibility;
        LiveData tradingPairLiveData;
        if ((dirtyFlags & 0x1efL) != 0L) {
            if ((dirtyFlags & 0x182L) != 0L) {
                LiveData errorLayoutLiveData;
                if (priceModel != null) {
                    errorLayoutLiveData = priceModel.getErrorLayoutLiveData();
                } else {
                    errorLayoutLiveData = null;
                }
                // Re-registering under the same id replaces the previous observer, so a new price
                // model stops updates from the old LiveData.
                updateLiveDataRegistration(1, errorLayoutLiveData);
                // A missing LiveData or a null value unboxes to 0.
                errorLayout = ViewDataBinding.safeUnbox(errorLayoutLiveData != null ? (Integer) errorLayoutLiveData.getValue() : null);
            } else {
                errorLayout = 0;
            }
            if ((dirtyFlags & 0x1c4L) != 0L) {
                if (priceModel != null) {
                    tradingPairLiveData = priceModel.getTradingPairLiveData();
                } else {
                    tradingPairLiveData = null;
                }
                updateLiveDataRegistration(2, tradingPairLiveData);
                if (tradingPairLiveData != null) {
                    tradingPair = (TradingPair) tradingPairLiveData.getValue();
                } else {
                    tradingPair = null;
                }
                Integer baseScale;
                if (tradingPair != null) {
                    baseScale = tradingPair.minBaseUnitScale();
                    quote = tradingPair.getQuote();
                    quoteScale = tradingPair.minQuoteIncrementScale();
                } else {
                    baseScale = null;
                    quote = null;
                    quoteScale = null;
                }
                // The amount is always suffixed with the quote symbol, because quote is read
                // before the short-position swap further down. Example: "-2" gives "2 " followed
                // by the quote.
                String formattedAmount = ExtensionsKt.formatDecimalWithMode(positionBaseSizeReplace, baseScale, RoundingMode.HALF_UP, Integer.valueOf(10), false, true);
                profitWithQuote = StringUtils.concat(profitText, quote);
                eqPriceText = ExtensionsKt.formatDecimalWithMode(positionEqPrice, quoteScale, RoundingMode.HALF_UP, Integer.valueOf(10), false, true);
                String formattedInterest = ExtensionsKt.formatDecimalWithMode(positionInterest, quoteScale, RoundingMode.HALF_UP, Integer.valueOf(10), false, true);
                String amountWithSpace = StringUtils.concat(formattedAmount, " ");
                interestText = StringUtils.concat(formattedInterest, " ");
                amountText = StringUtils.concat(amountWithSpace, quote);
            } else {
                quote = null;
                profitWithQuote = null;
                interestText = null;
                amountText = null;
                tradingPair = null;
                quoteScale = null;
                eqPriceText = null;
                tradingPairLiveData = null;
            }
            if ((dirtyFlags & 0x189L) != 0L) {
                LiveData balanceSummaryLiveData;
                if (priceModel != null) {
                    balanceSummaryLiveData = priceModel.getBalanceSummary();
                } else {
                    balanceSummaryLiveData = null;
                }
                updateLiveDataRegistration(3, balanceSummaryLiveData);
                if (balanceSummaryLiveData != null) {
                    balanceModel = (OrderFormModel) balanceSummaryLiveData.getValue();
                } else {
                    balanceModel = null;
                }
                // The balance model is also observed as an object (local field 0), so changes to
                // its own fields trigger a rebind.
                updateRegistration(0, balanceModel);
            } else {
                balanceModel = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0L) {
                LiveData viewStateLiveData;
                if (priceModel != null) {
                    viewStateLiveData = priceModel.getViewStateLiveData();
                } else {
                    viewStateLiveData = null;
                }
                updateLiveDataRegistration(5, viewStateLiveData);
                viewState = ViewDataBinding.safeUnbox(viewStateLiveData != null ? (Integer) viewStateLiveData.getValue() : null);
                // The action row is visible only when the view state is 0. A null state unboxes to
                // 0 and also shows it.
                boolean isViewStateZero = viewState == 0;
                if (isViewStateZero) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
                if (isViewStateZero) {
                    actionVisibility = View.VISIBLE;
                } else {
                    actionVisibility = View.GONE;
                }
            } else {
                viewState = 0;
                actionVisibility = 0;
            }
        } else {
            eqPriceText = null;
            quote = null;
            interestText = null;
            viewState = 0;
            balanceModel = null;
            quoteScale = null;
            profitWithQuote = null;
            amountText = null;
            errorLayout = 0;
            actionVisibility = 0;
            tradingPair = null;
            tradingPairLiveData = null;
        }
        boolean isLong;
        int sideColor;
        String sideText;
        // Each of these bits is set only when hasBaseSize is true, so positionBaseSize is non-null
        // here.
        if ((dirtyFlags & 0x10400400L) != 0L) {
            // A size of exactly zero counts as short: short text and red color.
            isLong = Float.parseFloat(positionBaseSize) > 0.0;
            if ((dirtyFlags & 0x400L) != 0L) {
                dirtyFlags |= isLong ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x10000000L) != 0L) {
                dirtyFlags |= isLong ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x400000L) != 0L) {
                if (isLong) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                Resources resources;
                int textId;
                if (isLong) {
                    resources = priceView.getResources();
                    textId = R.string.exchange_trade_form_long;
                } else {
                    resources = priceView.getResources();
                    textId = R.string.exchange_trade_form_short;
                }
                sideText = resources.getString(textId);
            } else {
                sideText = null;
            }
            if ((dirtyFlags & 0x10000000L) != 0L) {
                if (isLong) {
                    sideColor = ViewDataBinding.getColorFromResource(priceView, R.color.cobinGreen);
                } else {
                    sideColor = ViewDataBinding.getColorFromResource(priceView, R.color.cobinRed);
                }
            } else {
                sideColor = 0;
            }
        } else {
            sideColor = 0;
            isLong = false;
            sideText = null;
        }
        long profitFlags = dirtyFlags & 0x10000L;
        int profitColor;
        if (profitFlags != 0L) {
            // This bit is set only when profit is non-null. Zero or positive profit is green,
            // negative is red.
            boolean isLoss = Float.parseFloat(positionProfit) < 0.0;
            dirtyFlags |= isLoss ? 0x40000L : 0x20000L;
            TextView colorView;
            int colorId;
            if (isLoss) {
                colorView = amountView;
                colorId = R.color.cobinRed;
            } else {
                colorView = amountView;
                colorId = R.color.cobinGreen;
            }
            profitColor = ViewDataBinding.getColorFromResource(colorView, colorId);
        } else {
            profitColor = 0;
        }
        // The && keeps the parse from running unless a liquidation price exists.
        boolean isLiqNegative = (dirtyFlags & 0x1000000L) != 0L && Float.parseFloat(positionLiqPrice) < 0.0;
        int sideTextColor;
        if ((dirtyFlags & 0x140L) != 0L) {
            // With no base size, the side label is cleared and its color falls back to white. With
            // no profit, the profit color falls back to white.
            if (!hasBaseSize) {
                sideText = null;
            }
            if (!hasProfit) {
                profitColor = ViewDataBinding.getColorFromResource(amountView, android.R.color.white);
            }
            sideTextColor = !hasBaseSize ? ViewDataBinding.getColorFromResource(priceView, android.R.color.white) : sideColor;
        } else {
            profitColor = 0;
            sideText = null;
            sideTextColor = 0;
        }
        if ((dirtyFlags & 0x1c4L) != 0L) {
            if (!hasLiqPrice) {
                isLiqNegative = false;
            }
            if (isLiqNegative) {
                dirtyFlags |= 0x100000L;
            } else {
                dirtyFlags |= 0x80000L;
            }
        } else {
            isLiqNegative = false;
        }
        String liqPriceText;
        if ((dirtyFlags & 0x80000L) != 0L) {
            // Non-negative and missing liquidation prices are both formatted at the quote scale. A
            // missing one yields whatever the formatter returns for null.
            liqPriceText = ExtensionsKt.formatDecimalWithMode(positionLiqPrice, quoteScale, RoundingMode.HALF_UP, Integer.valueOf(10), false, true);
        } else {
            liqPriceText = null;
        }
        String base;
        // This runs only when a base size exists. The pair is read again so a short position can
        // fetch its base symbol.
        if ((dirtyFlags & 0x6000000L) != 0L) {
            if (priceModel != null) {
                tradingPairLiveData = priceModel.getTradingPairLiveData();
            }
            updateLiveDataRegistration(2, tradingPairLiveData);
            if (tradingPairLiveData != null) {
                tradingPair = (TradingPair) tradingPairLiveData.getValue();
            }
            if ((dirtyFlags & 0x4000000L) != 0L && tradingPair != null) {
                quote = tradingPair.getQuote();
            }
            if ((dirtyFlags & 0x2000000L) != 0L && tradingPair != null) {
                base = tradingPair.getBase();
            } else {
                base = null;
            }
        } else {
            base = null;
        }
        long positionFlags = dirtyFlags & 0x1c4L;
        if (positionFlags != 0L) {
            // a negative liquidation price is shown as zero
            if (isLiqNegative) {
                liqPriceText = ExtensionsKt.formatDecimalWithGrouping("0.0", Integer.valueOf(1));
            }
        } else {
            liqPriceText = null;
        }
        // For a short position, the cost is suffixed with the base symbol instead of the quote
        // symbol.
        if ((dirtyFlags & 0x400000L) != 0L) {
            if (!isLong) {
                quote = base;
            }
        } else {
            quote = null;
        }
        // With no base size, the cost has no symbol suffix.
        String costText = positionFlags != 0L ? StringUtils.concat(interestText, hasBaseSize ? quote : "") : null;
        if ((dirtyFlags & 0x1a0L) != 0L) {
            actionLayout.setVisibility(actionVisibility);
            ViewBindings.setViewState(loadingView, viewState);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            ViewBindings.showState(loadingView, errorLayout);
        }
        if (positionFlags != 0L) {
            TextViewBindingAdapter.setText(titleView, amountText);
            TextViewBindingAdapter.setText(totalView, costText);
            TextViewBindingAdapter.setText(balanceView, eqPriceText);
            TextViewBindingAdapter.setText(feeView, liqPriceText);
            TextViewBindingAdapter.setText(amountView, profitWithQuote);
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0L) {
            buyButton.setOnClickListener(toggleListener);
            sellButton.setOnClickListener(checkAllListener);
        }
        if ((dirtyFlags & 0x140L) != 0L) {
            amountView.setTextColor(profitColor);
            TextViewBindingAdapter.setText(priceView, sideText);
            priceView.setTextColor(sideTextColor);
        }
        if ((dirtyFlags & 0x189L) != 0L) {
            includedBinding.setViewModel(balanceModel);
        }
        // Runs on every pass, so the nested summary applies its own pending changes even when no
        // bit here is set.
        ViewDataBinding.executeBindingsOn(includedBinding);
    }

    @Override
    public final void onClick2(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // Source id 1 is the toggleListener on buyButton. It posts rather than sets, so it
                // may be called off the main thread.
                PositionViewModel positionModel = mPriceModel;
                if (positionModel != null) {
                    positionModel.getClaimEnabledLiveData().postValue(true);
                }
                break;
            }
            // Source id 2 is the checkAllListener on sellButton. With no price model bound, the
            // click does nothing.
            case 2: {
                PositionViewModel positionModel = mPriceModel;
                if (positionModel != null) {
                    positionModel.getEventLiveData().notifyEmpty();
                }
                break;
            }
            default:
                break;
        }
    }
}
