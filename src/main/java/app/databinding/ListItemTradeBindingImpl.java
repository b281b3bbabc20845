/*
 * Binds a TradeItem to its list row. setTradeItem stores the item and marks bit 0x1, and
 * invalidateAll marks 0x2. executeBindings, run later by the base class, copies price and time
 * into their text views and colours the price by the maker side. The row observes nothing, so
 * onFieldChange always returns false. Only a new item or a full invalidation leads to a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.beldarex.exchange.R;

public class ListItemTradeBindingImpl extends ListItemTradeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The amount view is found by id only. It becomes sideView, gets no binding expression,
        // and so does not have its tag cleared below.
        sViewsWithIds.put(R.id.amount, 3);
    }
    public long mDirtyFlags = -1;
    public final android.widget.LinearLayout rootLayout;

    public ListItemTradeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemTradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches the onFieldChange that always declines.
        super(bindingComponent, root, 0
            , (com.beldarex.widget.ColoredTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText.setTag(null);
        this.timeText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit. Because both bits share the mask 0x3, it refreshes the
            // same views as a new item.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 28 is accepted and passed on to setTradeItem; any other id returns
        // false.
        if (28 == variableId) {
            setTradeItem((com.beldarex.model.TradeItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTradeItem(com.beldarex.model.TradeItem TradeItem) {
        this.mTradeItem = TradeItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Cleared under the lock, so an item set during this pass sets bit 0x1 again for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.beldarex.model.TradeItem tradeItem = mTradeItem;
        java.lang.String tradeItemPrice = null;
        int colorInt = 0;
        boolean tradeItemMakerSideEqualsAskBoolean = false;
        java.lang.String tradeItemTime = null;
        com.beldarex.model.Side tradeItemMakerSide = null;

        // Either pending bit, new item or full rebind, reads the item afresh. A null item yields
        // null texts and a side other than ASK.
        if ((dirtyFlags & 0x3L) != 0) {



                // read tradeItem != null ? tradeItem.time : null
                tradeItemTime = ((tradeItem) != (null)) ? tradeItem.getTime() : null;
                // read tradeItem != null ? tradeItem.price : null
                tradeItemPrice = ((tradeItem) != (null)) ? tradeItem.getPrice() : null;
                // read tradeItem != null ? tradeItem.makerSide : null
                tradeItemMakerSide = ((tradeItem) != (null)) ? tradeItem.getMakerSide() : null;


                // read (tradeItem != null ? tradeItem.makerSide : null) == (Side.ASK)
                tradeItemMakerSideEqualsAskBoolean = (tradeItemMakerSide) == (com.beldarex.model.Side.ASK);
            // These bits go only into the local copy and record which colour branch was taken;
            // mDirtyFlags is not changed.
            if((dirtyFlags & 0x3L) != 0) {
                if(tradeItemMakerSideEqualsAskBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // green for ask-side makers, red otherwise
                colorInt = getColorFromResource(this.priceText, ((tradeItemMakerSideEqualsAskBoolean) ? (R.color.cobinGreen) : (R.color.cobinRed)));
        }
        // A null item leaves price and time null, and setText then clears both views.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, tradeItemPrice);
            // The colour was resolved above through the priceText context. A maker side of ASK
            // gives cobinGreen, while any other side, or a null item or side, gives cobinRed.
            this.priceText.setTextColor(colorInt);
            TextViewBindingAdapter.setText(this.timeText, tradeItemTime);
        }
    }
}
