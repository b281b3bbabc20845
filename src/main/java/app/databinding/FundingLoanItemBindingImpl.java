/*
 * Binds one FundingLoanItem to a row of three text views and colours the amount view by the item's
 * maker side. setItem, and setVariable with id 28, store the item, set dirty bit 0x1 and ask for a
 * rebind; invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the object
 * lock. When either bit is set it reads the item's time, period and maker side once, then writes
 * text and colours to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldarex.exchange.R;
import com.beldarex.model.FundingLoanItem;
import com.beldarex.model.Side;

public class FundingLoanItemBindingImpl extends FundingHistoryItemBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The only view found by id is amount, which lands at index 4 of the mapped array. Index 0 is
     * the root and indices 1 to 3 are the layout's tagged bound views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amount, 4);
    }
    // views
    public final ConstraintLayout mboundView0;

    public FundingLoanItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns 5 slots. The private constructor
        // casts each slot to the type the base class expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FundingLoanItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.beldarex.widget.ColoredTextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.beldarex.widget.BiColoredNumberTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that data binding used to find these views while mapping.
        this.mboundView0.setTag(null);
        this.symbolText.setTag(null);
        this.amountText.setTag(null);
        this.rateText.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding from its root view.
        root.setTag(R.id.dataBinding, this);
        // Schedules a first bind, so the views are written even if setItem is never called; with a
        // null item they get null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them. Together with 0x1 from setItem,
                // this bit makes up the 0x3 mask that executeBindings tests.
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
        // Only id 28, the item, belongs to this layout. Any other id returns false, and a value of
        // the wrong type throws ClassCastException.
        if (28 == variableId) {
            setItem((FundingLoanItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(FundingLoanItem Item) {
        // The item is stored outside the lock; only the flag update is synchronised.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners about id 28 before the rebind is requested.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the local field count passed to the base is 0, so no field
        // change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setter that runs during this pass sets its bit
            // again and is picked up by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        com.beldarex.model.FundingLoanItem item = mItem;
        java.lang.String item$time = null;
        int rateTextColor = 0;
        int amountTextColor_mboundView3AndroidColorTransparent50CobinGreenMboundView3AndroidColorTransparent50CobinRed = 0;
        com.beldarex.model.Side item$makerSide = null;
        java.lang.String itemPeriod = null;
        boolean itemMakerSideAsk = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, time, period and side stay null. A null side is not ASK, so
                // the red colour set is chosen and both texts are set to null.
                if (item != null) {
                    // read item.time
                    item$time = item.getTime();
                    // read item.period
                    itemPeriod = item.getPeriod();
                    // read item.makerSide
                    item$makerSide = item.getMakerSide();
                }


                // read item.makerSide == Side.ASK
                itemMakerSideAsk = (item$makerSide) == (Side.ASK);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemMakerSideAsk) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

            // read item.makerSide == Side.ASK ? @color/transparent50Green : @color/transparent50Red
            amountTextColor_mboundView3AndroidColorTransparent50CobinGreenMboundView3AndroidColorTransparent50CobinRed = ((itemMakerSideAsk) ? (ViewDataBinding.getColorFromResource(amountText, R.color.transparent50Green)) : (ViewDataBinding.getColorFromResource(amountText, R.color.transparent50Red)));
            // read item.makerSide == Side.ASK ? @color/cobinGreen : @color/cobinRed
            rateTextColor = ((itemMakerSideAsk) ? (ViewDataBinding.getColorFromResource(amountText, R.color.cobinGreen)) : (ViewDataBinding.getColorFromResource(amountText, R.color.cobinRed)));
        }
        // Views are written only when bit 0x1 or 0x2 was set; otherwise they keep their last
        // content.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.symbolText, itemPeriod);
            // Example: when makerSide is ASK, the decimal part gets the full green colour and the
            // digit part gets transparent50Green; any other side gets the red pair.
            this.amountText.setDecimalTextColor(rateTextColor);
            this.amountText.setDigitTextColor(amountTextColor_mboundView3AndroidColorTransparent50CobinGreenMboundView3AndroidColorTransparent50CobinRed);
            // The view named rateText shows the item's time.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rateText, item$time);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
