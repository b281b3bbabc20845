/*
 * Binds a TickerItem to a market ticker row. setItem stores the item and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings reads each field of the item once, builds the display
 * strings, visibilities and colour, and then writes every view together. Nothing is observed, so
 * changes inside the same item object appear only after setItem or invalidateAll runs again.
 */
package app.databinding;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.beldarex.exchange.R;


public class TickerItemBindingImpl extends TickerItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The guideline has an id but no expression. mapBindings puts it in slot 9, and it is
        // passed to the base class without having its tag cleared.
        sViewsWithIds.put(R.id.guideline, 9);
    }
    public long mDirtyFlags = -1;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TickerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root at 0, the bound views at 1 to 8 and the guideline at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TickerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are handed over in the base class's parameter order, not slot order, so slot 3
        // comes first and slot 1 second.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.low.setTag(null);
        this.startImage.setTag(null);
        this.endImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText.setTag(null);
        this.changeText.setTag(null);
        this.volumeText.setTag(null);
        this.highText.setTag(null);
        this.nameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 13 is accepted and passed on to setItem; any other id returns false.
        if (13 == variableId) {
            setItem((com.beldarex.model.TickerItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(com.beldarex.model.TickerItem TickerItem) {
        this.mItem = TickerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock, so an item set during this pass sets bit 0x1 again for the
            // next one.
            mDirtyFlags = 0;
        }
        com.beldarex.model.TickerItem tickerItem = mItem;
        java.lang.String tickerItemBase = null;
        java.lang.String volumeSummaryText = null;
        int tickerItemIsFavoriteViewVISIBLEViewGONE = 0;
        java.lang.String estimationText = null;
        int tickerItemIsMarginEnabledViewVISIBLEViewGONE = 0;
        java.lang.String quoteText = null;
        java.lang.String tickerItemVariationPercent = null;
        int colorInt = 0;
        java.lang.String tickerItemFormattedPrice = null;

        // With a null item every field keeps its default: null strings, false flags and colour
        // resource 0.
        if ((dirtyFlags & 0x3L) != 0) {
                java.lang.String tickerItemUsdVolume = null;
                boolean tickerItemFavorite = false;
                java.lang.String tickerItemUsdEstimation = null;
                boolean tickerItemMarginEnabled = false;
                java.lang.String tickerItemQuote = null;
                int tickerItemColorRes = 0;

                if (tickerItem != null) {
                    tickerItemBase = tickerItem.getBase();
                    tickerItemUsdVolume = tickerItem.getUsdVolume();
                    tickerItemFavorite = tickerItem.isFavorite();
                    tickerItemVariationPercent = tickerItem.getVariationPercent();
                    tickerItemUsdEstimation = tickerItem.getFormattedUsdEstimation();
                    tickerItemMarginEnabled = tickerItem.isMarginEnabled();
                    tickerItemQuote = tickerItem.getQuote();
                    tickerItemColorRes = tickerItem.getColorRes();
                    tickerItemFormattedPrice = tickerItem.getFormattedPrice();
                }
                // branch flags for the visibility expressions
                dirtyFlags |= tickerItemFavorite ? 0x8L : 0x4L;
                dirtyFlags |= tickerItemMarginEnabled ? 0x20L : 0x10L;

                // Java string concatenation turns a null volume into the text null, so this string
                // is never null. For example, a usdVolume of 1.2M gives the resource string
                // followed by " $1.2M".
                volumeSummaryText = this.nameText.getResources().getString(R.string.exchange_quote_summary_abbr_volume_24hr) + " $" + tickerItemUsdVolume;
                // A favourite shows startImage, while a non-favourite takes it out of layout with
                // GONE. endImage follows isMarginEnabled in the same way.
                tickerItemIsFavoriteViewVISIBLEViewGONE = ((tickerItemFavorite) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Built the same way: the resource string, then " $", then the formatted USD
                // estimation.
                estimationText = this.changeText.getResources().getString(R.string.equals_approximately_symbol) + " $" + tickerItemUsdEstimation;
                tickerItemIsMarginEnabledViewVISIBLEViewGONE = ((tickerItemMarginEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // For example, quote USD gives " / USD", and a null quote gives " / null".
                quoteText = " / " + tickerItemQuote;
                // A colour resource of 0 skips the lookup and leaves colorInt at 0, which Android
                // treats as fully transparent. Any other id is resolved through the root view's
                // context.
                colorInt = (tickerItemColorRes != 0) ? ContextCompat.getColor(getRoot().getContext(), tickerItemColorRes) : 0;
        }
        // Every view is written in the same pass, so a row that is rebound to a different item
        // keeps no value from the previous one.
        if ((dirtyFlags & 0x3L) != 0) {
            // View names do not follow content. volumeText shows the variation percent in the
            // item's colour, highText shows " / " plus the quote, changeText shows the estimation,
            // and nameText shows the volume summary.
            TextViewBindingAdapter.setText(this.low, tickerItemBase);
            this.startImage.setVisibility(tickerItemIsFavoriteViewVISIBLEViewGONE);
            this.endImage.setVisibility(tickerItemIsMarginEnabledViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.priceText, tickerItemFormattedPrice);
            TextViewBindingAdapter.setText(this.changeText, estimationText);
            TextViewBindingAdapter.setText(this.volumeText, tickerItemVariationPercent);
            // Applied on every pass, so an item without a colour resource replaces the previous
            // colour with 0 rather than keeping it.
            this.volumeText.setTextColor(colorInt);
            TextViewBindingAdapter.setText(this.highText, quoteText);
            TextViewBindingAdapter.setText(this.nameText, volumeSummaryText);
        }
    }
}
