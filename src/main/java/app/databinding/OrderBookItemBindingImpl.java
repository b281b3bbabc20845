/*
 * Writes an OrderBookItem into its row: amount and total as text, depth as bar progress, an
 * indicator visible only when getHasMyOrder is true, and green or red colors chosen by whether the
 * side is BID. The constructor maps six tagged views, clears their tags and calls invalidateAll.
 * setItem sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags, computes
 * every value in one pass and writes all of them when either bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OrderBookItemBindingImpl extends OrderBookItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public OrderBookItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so all six slots come from tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OrderBookItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, so onFieldChange never has anything to
        // handle.
        super(bindingComponent, root, 0
            , (com.beldarex.widget.BiColoredNumberTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.beldarex.widget.BiColoredNumberTextView) bindings[5]
            , (com.beldarex.widget.BiColoredNumberTextView) bindings[3]
            );
        this.amountView.setTag(null);
        this.depthBar.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.indicator.setTag(null);
        this.priceView.setTag(null);
        this.totalView.setTag(null);
        root.setTag(com.beldarex.exchange.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes every 0x3 test in executeBindings.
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
        // Variable id 28 is the id setItem notifies. Any other id is reported as not set.
        if (28 == variableId) {
            setItem((com.beldarex.model.OrderBookItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.beldarex.model.OrderBookItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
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
        java.lang.String itemTotal = null;
        // With a null item, the text stays null, depth is 0, the indicator is invisible and every
        // color is red, because a null side is not BID.
        com.beldarex.model.OrderBookItem item = mItem;
        java.lang.String itemAmount = null;
        int itemDepth = 0;
        int itemHasMyOrderInt0Int4 = 0;
        int itemSideBidExchangeCobinGreenExchangeCobinRed = 0;
        int itemSideBidColorIndicator = 0;
        int colorSideBidColorDepthBarSideBidColorDepthBar = 0;
        int colorSideBidColorPriceViewSideBidColorPriceView = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean itemHasMyOrder = false;
            com.beldarex.model.Side itemSide = null;
            // read item
            if (item != null) {
                itemHasMyOrder = item.getHasMyOrder();
                itemTotal = item.getTotal();
                itemSide = item.getSide();
                itemDepth = item.getDepth();
                itemAmount = item.getAmount();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHasMyOrder) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // INVISIBLE keeps the indicator's space in the row, so rows line up whether or not
            // they have an own order.
            itemHasMyOrderInt0Int4 = itemHasMyOrder ? android.view.View.VISIBLE : android.view.View.INVISIBLE;

            // This is a reference comparison on the enum, so null or any non-BID side takes the
            // red branch.
            boolean itemSideBID = (itemSide) == (com.beldarex.model.Side.BID);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSideBID) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }

            // Each color is resolved against the view it will be applied to, using that view's
            // context.
            itemSideBidExchangeCobinGreenExchangeCobinRed = itemSideBID ? getColorFromResource(priceView, com.beldarex.exchange.R.color.cobinGreen) : getColorFromResource(priceView, com.beldarex.exchange.R.color.cobinRed);
            itemSideBidColorIndicator = itemSideBID ? getColorFromResource(indicator, com.beldarex.exchange.R.color.cobinGreen) : getColorFromResource(indicator, com.beldarex.exchange.R.color.cobinRed);
            colorSideBidColorDepthBarSideBidColorDepthBar = itemSideBID ? getColorFromResource(depthBar, com.beldarex.exchange.R.color.transparent10Green) : getColorFromResource(depthBar, com.beldarex.exchange.R.color.transparent10Red);
            // The digits get this semi-transparent color and the decimal part gets the full color,
            // as the setter calls below show.
            colorSideBidColorPriceViewSideBidColorPriceView = itemSideBID ? getColorFromResource(priceView, com.beldarex.exchange.R.color.transparent50Green) : getColorFromResource(priceView, com.beldarex.exchange.R.color.transparent50Red);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, itemAmount);
            // Depth is applied as raw progress, so it has to be on the scale of the bar's maximum.
            this.depthBar.setProgress(itemDepth);
            this.indicator.setVisibility(itemHasMyOrderInt0Int4);
            this.priceView.setDecimalTextColor(itemSideBidExchangeCobinGreenExchangeCobinRed);
            this.priceView.setDigitTextColor(colorSideBidColorPriceViewSideBidColorPriceView);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalView, itemTotal);

            // tint lists need API 21
            if (getBuildSdkInt() >= 21) {
                // Below API 21 the bar and the indicator keep their layout colors, and only the
                // price colors follow the side.
                this.depthBar.setProgressTintList(android.content.res.ColorStateList.valueOf(colorSideBidColorDepthBarSideBidColorDepthBar));
                this.indicator.setBackgroundTintList(android.content.res.ColorStateList.valueOf(itemSideBidColorIndicator));
            }
        }
    }
    // dirty flag: 0x1 item changed, 0x2 full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
