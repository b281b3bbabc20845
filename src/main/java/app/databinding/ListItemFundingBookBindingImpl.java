/*
 * Binds a FundingBookItem to a book row: period, amount and total text, a progress bar set to the
 * item's depth, an indicator shown when the item has the user's own funding order, and colours
 * chosen by side. setItem stores the item, sets dirty bit 0x1 and asks for a rebind, while
 * invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock. When either
 * bit is set, it reads every item property once and writes them all to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldarex.exchange.R;
import com.beldarex.model.FundingBookItem;
import com.beldarex.model.Side;

public class ListItemFundingBookBindingImpl extends ListItemFundingBookBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; the root and all six bound views come from layout tags.
        sViewsWithIds = null;
    }
    // views
    public final ConstraintLayout mboundView0;

    public ListItemFundingBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The seven slots are 0 root, 1 progress, 2 indicator, 3 period, 4 total, 5 amount and 6
        // price. The private constructor passes them on in the order of the base constructor's
        // parameters.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemFundingBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.beldarex.widget.BiColoredNumberTextView) bindings[5]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.beldarex.widget.BiColoredNumberTextView) bindings[6]
            , (com.beldarex.widget.BiColoredNumberTextView) bindings[4]
            );
        this.amount.setTag(null);
        this.progress.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.indicator.setTag(null);
        this.period.setTag(null);
        this.price.setTag(null);
        this.total.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding for the row's root.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first bind, so a row shows empty values before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags; 0x2 joins 0x1 from setItem to form the 0x3 mask that
                // executeBindings checks.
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
        // Only id 28, the item, is handled. Other ids return false, and a value of the wrong type
        // throws ClassCastException.
        if (28 == variableId) {
            setItem((FundingBookItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(FundingBookItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        // Marks the item stale and schedules a pass that ends in executeBindings.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock means a setItem during the pass is kept for the
            // next one.
            mDirtyFlags = 0;
        }
        // variables
        com.beldarex.model.FundingBookItem item = mItem;
        int progressTintColor = 0;
        java.lang.String itemPeriod = null;
        int itemDepth = 0;
        java.lang.String item$amount = null;
        int rateDecimalColor = 0;
        int rateDigitColor = 0;
        int indicatorBackgroundTintColor = 0;
        int indicatorVisibility = 0;
        boolean itemHasMyFundingOrder1 = false;
        com.beldarex.model.Side itemSide = null;
        boolean itemSideBid = false;
        java.lang.String itemTotal = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, the text values stay null, depth stays 0 and hasMyFundingOrder
                // stays false. The bar is empty, the indicator is invisible, and a null side
                // counts as not BID, so the red colours are used.
                if (item != null) {
                    // read item.period
                    itemPeriod = item.getPeriod();
                    // read item.total
                    itemTotal = item.getTotal();
                    // read item.side
                    itemSide = item.getSide();
                    // read item.depth
                    itemDepth = item.getDepth();
                    // read item.hasMyFundingOrder
                    itemHasMyFundingOrder1 = item.getHasMyFundingOrder();
                    // read item.amount
                    item$amount = item.getAmount();
                }


                // read item.side == Side.BID
                itemSideBid = (itemSide) == (Side.BID);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHasMyFundingOrder1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSideBid) {
                        dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x10L | 0x40L | 0x400L;
                }
            }

            // read item.side == Side.BID ? @color/transparent10Green : @color/transparent10Red
            progressTintColor = ((itemSideBid) ? (ViewDataBinding.getColorFromResource(progress, R.color.transparent10Green)) : (ViewDataBinding.getColorFromResource(progress, R.color.transparent10Red)));
            // read item.hasMyFundingOrder ? View.VISIBLE : View.INVISIBLE
            indicatorVisibility = ((itemHasMyFundingOrder1) ? (View.VISIBLE) : (View.INVISIBLE));
            // read item.side == Side.BID ? @color/cobinGreen : @color/cobinRed
            rateDecimalColor = ((itemSideBid) ? (ViewDataBinding.getColorFromResource(price, R.color.cobinGreen)) : (ViewDataBinding.getColorFromResource(price, R.color.cobinRed)));
            // read item.side == Side.BID ? @color/transparent50Green : @color/transparent50Red
            rateDigitColor = ((itemSideBid) ? (ViewDataBinding.getColorFromResource(price, R.color.transparent50Green)) : (ViewDataBinding.getColorFromResource(price, R.color.transparent50Red)));
            // read item.side == Side.BID ? @color/cobinGreen : @color/cobinRed
            indicatorBackgroundTintColor = ((itemSideBid) ? (ViewDataBinding.getColorFromResource(indicator, R.color.cobinGreen)) : (ViewDataBinding.getColorFromResource(indicator, R.color.cobinRed)));
        }
        // Example: side BID, hasMyFundingOrder true and depth 40 give progress 40 and a visible
        // indicator. The progress tint is transparent10Green, the price has full green decimals
        // and transparent50Green digits, and the indicator background is green. Any other side,
        // null included, takes the red set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, item$amount);
            // ProgressBar clamps the depth to its range of 0 to max.
            this.progress.setProgress(itemDepth);
            // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not
            // shift when the flag changes.
            this.indicator.setVisibility(indicatorVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.period, itemPeriod);
            // price gets only its two colours here; no text is bound to it in this class.
            this.price.setDecimalTextColor(rateDecimalColor);
            this.price.setDigitTextColor(rateDigitColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.total, itemTotal);
            // Tint lists need API 21. On older devices the text, progress and visibility are still
            // set, but the progress bar and indicator keep the tints from the layout.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                this.progress.setProgressTintList(android.content.res.ColorStateList.valueOf(progressTintColor));
                this.indicator.setBackgroundTintList(android.content.res.ColorStateList.valueOf(indicatorBackgroundTintColor));
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
