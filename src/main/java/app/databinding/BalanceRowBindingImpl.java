/*
 * Concrete binding for a ticker row with no observed fields. The constructor maps the inflated
 * views, stores them, tags the root with this binding and requests a first bind. Pending work
 * lives in mDirtyFlags under the instance lock. When bit 0x1 or 0x2 is set, executeBindings
 * derives every text, visibility and colour from mItem and writes all nine view properties in one
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.campaign.TradingPairTicker;
import app.common.ExtensionsKt;
import com.beldarex.exchange.R;
import strings.StringUtils;

public class BalanceRowBindingImpl extends BalanceRowBinding {


    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Gives the guideline id fixed slot 9 in the array mapBindings fills; the root in slot 0 and
     * slots 1 to 8 come from the layout's binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.guideline, 9);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;

    public BalanceRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private BalanceRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[1],
                (Guideline) bindings[9], (ImageView) bindings[2], (TextView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[5]);

        this.approxValueText.setTag(null);
        this.badgeImage.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.nameText.setTag(null);
        this.symbolText.setTag(null);
        this.changeText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR. Whatever was pending becomes just 0x2, which
            // the 0x3 mask in executeBindings accepts, so every view is rewritten.
            mDirtyFlags = 0x2L;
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


    /**
     * No LiveData or observable is registered (local field count 0), so no field change ever asks
     * for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a request arriving during this
            // bind sets fresh bits for the next pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TradingPairTicker item = mItem;
        String baseText = null;
        long itemFlags = dirtyFlags & 0x3L;
        String lastPrice;
        int badgeVisibility;
        String approxText;
        int iconVisibility;
        String volumeText;
        String quoteText;
        int changeColor;
        String changeValue;
        if (itemFlags != 0L) {
            boolean pinned;
            String volume;
            String approxPrice;
            boolean iconShown;
            String quote;
            int changeColorRes;
            if (item != null) {
                baseText = item.base;
                pinned = item.isPinned;
                volume = item.getVolume();
                changeValue = ExtensionsKt.toChangeString(item.getChange());
                approxPrice = item.getApproxPrice();
                iconShown = item.showIcon;
                quote = item.quote;
                changeColorRes = item.getChangeColorRes();
                lastPrice = item.getLastPrice();
            } else {
                // With a null item, pinned and iconShown are false, so badge and icon become GONE
                // and every text source is null.
                pinned = false;
                iconShown = false;
                lastPrice = null;
                volume = null;
                approxPrice = null;
                quote = null;
                changeValue = null;
                changeColorRes = 0;
            }
            if (itemFlags != 0L) {
                // Bits 0x4/0x8 and 0x10/0x20 record which branch of each conditional was taken,
                // only in the local copy; the view writes below test 0x3 alone.
                dirtyFlags |= pinned ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= iconShown ? 0x20L : 0x10L;
            }
            badgeVisibility = pinned ? View.VISIBLE : View.GONE;
            volumeText = StringUtils.concat("V $", volume);
            // Uses Java string concatenation. An approxPrice of "12.50" gives the resource symbol
            // followed by " $12.50", and a null price gives " $null".
            approxText = symbolText.getResources().getString(R.string.equals_approximately_symbol) + " $" + approxPrice;
            iconVisibility = iconShown ? View.VISIBLE : View.GONE;
            quoteText = StringUtils.concat(" / ", quote);
            changeColor = ContextCompat.getColor(getRoot().getContext(), changeColorRes);
        } else {
            iconVisibility = 0;
            badgeVisibility = 0;
            changeValue = null;
            approxText = null;
            lastPrice = null;
            quoteText = null;
            volumeText = null;
            changeColor = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Field names do not match what they show. approxValueText gets the base symbol,
            // nameText the last price, symbolText the approximate-value line, subtitleText the
            // quote line and valueText the volume line.
            TextViewBindingAdapter.setText(this.approxValueText, baseText);
            this.badgeImage.setVisibility(badgeVisibility);
            this.iconImage.setVisibility(iconVisibility);
            TextViewBindingAdapter.setText(this.nameText, lastPrice);
            TextViewBindingAdapter.setText(this.symbolText, approxText);
            TextViewBindingAdapter.setText(this.changeText, changeValue);
            this.changeText.setTextColor(changeColor);
            TextViewBindingAdapter.setText(this.subtitleText, quoteText);
            TextViewBindingAdapter.setText(this.valueText, volumeText);
        }
    }
}
