/*
 * Formats an OrderHistory into a row: amount, price, status, time, pair and side-type text,
 * side-based green or red colors, and a stop-price pair of views shown only for LIMIT_STOP orders.
 * The constructor maps seventeen views, clears the tags of the bound ones and calls invalidateAll.
 * setHistory sets 0x1 and requests a rebind. executeBindings takes and clears the flags, derives
 * every string in one pass, and uses local selector bits so that only the needed stop price and
 * time getters are called, then writes all the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OrderHistoryBindingImpl extends OrderHistoryBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These seven ids fill slots 10 to 16 after the ten tagged views in slots 0 to 9, which
        // gives the 17 passed to mapBindings.
        sViewsWithIds.put(com.beldarex.exchange.R.id.guideline, 10);
        sViewsWithIds.put(com.beldarex.exchange.R.id.amount_label, 11);
        sViewsWithIds.put(com.beldarex.exchange.R.id.amount_barrier, 12);
        sViewsWithIds.put(com.beldarex.exchange.R.id.stop_price_barrier, 13);
        sViewsWithIds.put(com.beldarex.exchange.R.id.price_barrier, 14);
        sViewsWithIds.put(com.beldarex.exchange.R.id.status_label, 15);
        sViewsWithIds.put(com.beldarex.exchange.R.id.guideline2, 16);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public OrderHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private OrderHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means the history is not observed. A later change inside the same
        // object needs another setHistory to show.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Only the bound views and the container have binding tags to clear. The id-looked-up
        // views are left as they are.
        this.amountText.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.labelText.setTag(null);
        this.priceText.setTag(null);
        this.statusText.setTag(null);
        this.stopPriceLabel.setTag(null);
        this.stopPriceText.setTag(null);
        this.timeText.setTag(null);
        this.pairText.setTag(null);
        this.typeText.setTag(null);
        root.setTag(com.beldarex.exchange.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes every 0x3 test, so a full pass reads and writes everything.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 25 is the id setHistory notifies. Any other id returns false.
        if (25 == variableId) {
            setHistory((com.beldarex.model.OrderHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHistory(@Nullable com.beldarex.model.OrderHistory History) {
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null history, the strings stay null, the colors are red, the stop views are GONE,
        // and string concatenation makes the pair text "null / null - null" and the type text
        // "null - null".
        com.beldarex.model.OrderHistory history = mHistory;
        boolean historyClosed = false;
        boolean typeIsStopLimit = false;
        java.lang.String historyFormattedAmount = null;
        java.lang.String historyPriceValue = null;
        java.lang.String historyStatusString = null;
        java.lang.String priceLabel = null;
        java.lang.String sideTyped = null;
        java.lang.String tradePairBaseTradingPairBaseQuote = null;
        int sideBidColorAmountText = 0;
        int sideBidExchangeCobinGreenExchangeCobinRed = 0;
        int typeIsStopLimitInt0Int8 = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String historySourceString = null;
            java.lang.String historyTypeString = null;
            java.lang.String sideSideString = null;
            com.beldarex.model.TradingPair historyTradingPair = null;
            com.beldarex.model.Side historySide = null;
            com.beldarex.model.Type historyType = null;
            // read history
            if (history != null) {
                historyFormattedAmount = history.getFormattedAmount();
                historySourceString = history.getSourceString();
                historyPriceValue = history.getPriceValue();
                historyTypeString = history.getTypeString();
                historyStatusString = history.getStatusString();
                historyClosed = history.isClosed();
                historyTradingPair = history.getTradingPair();
                historySide = history.getSide();
                sideSideString = history.getSideString();
                historyType = history.getType();
            }
            if((dirtyFlags & 0x3L) != 0) {
                // selects which time is read below
                if(historyClosed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            java.lang.String baseTradingPairBase = null;
            java.lang.String baseQuote = null;
            if (historyTradingPair != null) {
                baseTradingPairBase = historyTradingPair.getBase();
                baseQuote = historyTradingPair.getQuote();
            }

            // This is an enum reference comparison, so any other side, including null, counts as
            // not BID.
            boolean sideBid = (historySide) == (com.beldarex.model.Side.BID);
            // For example, side string "Buy" and type string "Limit" end up as "Buy - Limit" in
            // sideTyped.
            java.lang.String sideTypeString = sideSideString + " - ";
            typeIsStopLimit = (historyType) == (com.beldarex.model.Type.LIMIT_STOP);
            if((dirtyFlags & 0x3L) != 0) {
                if(sideBid) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // 0x8 selects reading the stop price below
                if(typeIsStopLimit) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

            java.lang.String baseSlash = baseTradingPairBase + " / ";

            sideBidExchangeCobinGreenExchangeCobinRed = sideBid ? getColorFromResource(typeText, com.beldarex.exchange.R.color.cobinGreen) : getColorFromResource(typeText, com.beldarex.exchange.R.color.cobinRed);
            sideBidColorAmountText = sideBid ? getColorFromResource(amountText, com.beldarex.exchange.R.color.cobinGreen) : getColorFromResource(amountText, com.beldarex.exchange.R.color.cobinRed);

            sideTyped = sideTypeString + historyTypeString;
            // Stop-limit rows label the price with the limit-price string, and all other types use
            // the plain price string.
            if (typeIsStopLimit) {
                priceLabel = labelText.getResources().getString(com.beldarex.exchange.R.string.exchange_trade_form_limit_price);
            }
            else {
                priceLabel = labelText.getResources().getString(com.beldarex.exchange.R.string.exchange_open_order_price);
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so for other types the stop label and stop
            // text take no space.
            typeIsStopLimitInt0Int8 = ((typeIsStopLimit) ? (0) : (8));

            // For example, base "A", quote "B" and source "S" give "A / B - S".
            tradePairBaseTradingPairBaseQuote = baseSlash + baseQuote + " - " + historySourceString;
        }
        // The stop price and the two times are read only when the matching bit was set above. A
        // non-stop order never calls getFormattedStopPrice, and only one of the two times is
        // fetched.
        java.lang.String historyFormattedStopPrice = (dirtyFlags & 0x8L) != 0 && history != null ? history.getFormattedStopPrice() : null;
        java.lang.String historyFormattedCompleteTime = (dirtyFlags & 0x20L) != 0 && history != null ? history.getFormattedCompleteTime() : null;
        java.lang.String historyFormattedCreateTime = (dirtyFlags & 0x10L) != 0 && history != null ? history.getFormattedCreateTime() : null;
        java.lang.String stopPriceValue = null;
        java.lang.String historyTime = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // Orders that are not stop-limit get an empty stop text, which is hidden as well.
            stopPriceValue = typeIsStopLimit ? historyFormattedStopPrice : "";
            // Closed orders show their completion time and open ones show their creation time.
            historyTime = historyClosed ? historyFormattedCompleteTime : historyFormattedCreateTime;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Every view is rewritten whenever 0x1 or 0x2 is set. There is no per-field update.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, historyFormattedAmount);
            // The amount and type texts share the side color: green for BID, red otherwise.
            this.amountText.setTextColor(sideBidColorAmountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, priceLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, historyPriceValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, historyStatusString);
            this.stopPriceLabel.setVisibility(typeIsStopLimitInt0Int8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stopPriceText, stopPriceValue);
            this.stopPriceText.setVisibility(typeIsStopLimitInt0Int8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, historyTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pairText, tradePairBaseTradingPairBaseQuote);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, sideTyped);
            this.typeText.setTextColor(sideBidExchangeCobinGreenExchangeCobinRed);
        }
    }
    // dirty flag: 0x1 history changed, 0x2 full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
