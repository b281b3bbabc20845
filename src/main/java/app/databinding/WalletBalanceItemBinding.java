/*
 * Concrete wallet balance row binding. setBalances records a dirty bit and requests a rebind, then
 * executeBindings shows the total and currency and loads the currency icon from an address built
 * from the currency code. It tints the text and icon gray for a zero balance and white otherwise.
 * The constructor maps four views from the row layout and forces an initial full rebind through
 * invalidateAll.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.ViewBindings;

import com.beldarex.exchange.R;
import com.beldarex.model.Response;

public class WalletBalanceItemBinding extends WalletBalanceBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout rootLayout;
    // 0x1: balances changed, 0x2: full rebind
    public long dirtyFlags = -1;

    public WalletBalanceItemBinding(@NonNull final DataBindingComponent bindingComponent,
                                    @NonNull final View root) {
        // mapBindings returns the 4 tagged views, matching the casts below: index 0 is the root
        // layout, 1 the icon, 2 the currency text and 3 the amount text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WalletBalanceItemBinding(@NonNull final DataBindingComponent bindingComponent,
                                     @NonNull final View root,
                                     final Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Binding tags are cleared after mapping. The root keeps this binding under
        // R.id.dataBinding so the binding can be found from the view.
        this.rootLayout.setTag(null);
        this.amountText.setTag(null);
        this.currencyIcon.setTag(null);
        currencyText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with the full-rebind bit 0x2 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void setBalances(@Nullable final Response.Balances balances) {
        this.mBalances = balances;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Only variable id 11, the same id setBalances announces, is accepted. Any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setBalances((Response.Balances) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are tracked (the local field count is 0), so this never requests a
     * rebind.
     */
    @Override
    public boolean onFieldChange(final int id, final Object object, final int id1) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setBalances call made during
        // binding leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Response.Balances balances = this.mBalances;
        String balancesTotal = null;
        String balancesCurrency = null;
        int balancesTotalEqualsB0CurrencyTextViewGetColorRAndroidWhiteCurrencyTextViewGetColorRCobxColorsAmountGrayOnViewDataBinding = 0;
        int balancesTotalEquals00AmountTextViewGetColorRAndroidWhiteAmountTextViewGetColorRCobxColorsAmountGrayOnViewDataBinding = 0;
        boolean balancesTotalEquals00 = false;
        int balancesTotalEqualsB0CurrencyIconViewGetColorRAndroidWhiteCurrencyIconViewGetColorRCobxColorsAmountGrayOnViewDataBinding = 0;
        String balancesTotalEqualsB0 = null;
        // 0x3 means new balances or a full rebind, and everything below runs only in that case.
        if ((dirtyFlags & 0x3L) != 0) {
            if (balances != null) {
                balancesTotal = balances.total;
                balancesCurrency = balances.currency;
            }
            if (balancesTotal != null) {
                // The zero test is an exact string match. "0.0" counts as zero, while "0", "0.00"
                // or a null total give false and keep the white colors.
                balancesTotalEquals00 = balancesTotal.equals("0.0");
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bits 0x4 to 0x80 record which color branch was chosen. The views are updated
                // from the computed colors, not from these bits.
                if (balancesTotalEquals00) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            if (balancesCurrency != null) {
                // Locale.ROOT keeps the lowercasing independent of the device language; for
                // example "USD" becomes "usd".
                balancesTotalEqualsB0 = balancesCurrency.toLowerCase(java.util.Locale.ROOT);
            }
            // Each of the three views resolves its color against its own context, choosing
            // amountGray for a zero total and white otherwise.
            balancesTotalEquals00AmountTextViewGetColorRAndroidWhiteAmountTextViewGetColorRCobxColorsAmountGrayOnViewDataBinding = balancesTotalEquals00
                    ? ViewDataBinding.getColorFromResource(this.amountText, R.color.amountGray)
                    : ViewDataBinding.getColorFromResource(this.amountText, android.R.color.white);
            balancesTotalEqualsB0CurrencyTextViewGetColorRAndroidWhiteCurrencyTextViewGetColorRCobxColorsAmountGrayOnViewDataBinding = balancesTotalEquals00
                    ? ViewDataBinding.getColorFromResource(this.currencyText, R.color.amountGray)
                    : ViewDataBinding.getColorFromResource(this.currencyText, android.R.color.white);
            balancesTotalEqualsB0CurrencyIconViewGetColorRAndroidWhiteCurrencyIconViewGetColorRCobxColorsAmountGrayOnViewDataBinding = balancesTotalEquals00
                    ? ViewDataBinding.getColorFromResource(this.currencyIcon, R.color.amountGray)
                    : ViewDataBinding.getColorFromResource(this.currencyIcon, android.R.color.white);
            // balancesTotalEqualsB0 first held the lowercased currency and is now replaced by the
            // icon image address that embeds it.
            balancesTotalEqualsB0 = "https://storage.googleapis.com/example-bucket/currencies/ic-" + balancesTotalEqualsB0 + ".png";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, balancesTotal);
            this.amountText.setTextColor(balancesTotalEquals00AmountTextViewGetColorRAndroidWhiteAmountTextViewGetColorRCobxColorsAmountGrayOnViewDataBinding);
            ViewBindings.loadImage(this.currencyIcon, balancesTotalEqualsB0);
            TextViewBindingAdapter.setText(currencyText, balancesCurrency);
            this.currencyText.setTextColor(balancesTotalEqualsB0CurrencyTextViewGetColorRAndroidWhiteCurrencyTextViewGetColorRCobxColorsAmountGrayOnViewDataBinding);
            // setImageTintList exists only from API 21, so older devices keep the icon untinted.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                this.currencyIcon.setImageTintList(ColorStateList.valueOf(balancesTotalEqualsB0CurrencyIconViewGetColorRAndroidWhiteCurrencyIconViewGetColorRCobxColorsAmountGrayOnViewDataBinding));
            }
        }
    }

    /**
     * Assigns the flags rather than ORing them. 0x2 alone passes the 0x3 check, so every view is
     * redrawn.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit remains set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
