/*
 * Binds a funding order to a scrollable edit screen. Two amount inputs show the order's size and
 * rate, a text view shows a title built from the order's type, and two buttons cancel or modify
 * the order through the view model. Setters record dirty bits and request a rebind, and
 * executeBindings later reads and clears those bits and pushes values into the views. Watchers and
 * click listeners are attached only on a full rebind, while size, rate, currency and title are
 * refreshed whenever the funding order is replaced.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.funding.loan.FundingViewModel;
import app.listener.indexed.IndexedClickListener;
import app.ui.CobxEditTextBinder;

import com.beldarex.exchange.R;
import com.beldarex.model.Response;
import com.beldarex.model.Type;
import com.beldarex.widget.CobxEditText;

import mehdi.sakout.fancybuttons.FancyButton;

public class FundingOrderModifyBinding extends EditFundingOrderBinding implements IndexedClickListener.Listener {
    /**
     * Both are null because the layout has no included layouts and no views that are mapped only
     * by id.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View.OnClickListener firstClickListener;
    @NonNull
    public final View.OnClickListener secondClickListener;
    /**
     * These are handed to the size and rate inputs on a full rebind, so edits in those views are
     * reported back through these listeners.
     */
    @NonNull
    public InverseBindingListener amountWatcher = new FundingSizeTextListener(this);
    @NonNull
    public InverseBindingListener rateWatcher = new FundingRateTextListener(this);
    // 0x1: fundingOrder changed, 0x2: orderItem changed, 0x4: full rebind
    public long dirtyFlags = -1;

    /**
     * mapBindings walks the inflated root and returns the 6 tagged views. The private constructor
     * casts them by index: 0 is the scroll view, 1 the title text, 2 the size input, 3 the rate
     * input, and 4 and 5 the buttons.
     */
    public FundingOrderModifyBinding(final DataBindingComponent bindingComponent,
                                     final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds));
    }

    private FundingOrderModifyBinding(final DataBindingComponent bindingComponent,
                                      final View root,
                                      final Object[] bindings) {
        super(bindingComponent, root, 0,
                (CobxEditText) bindings[2],
                (FancyButton) bindings[4],
                (FancyButton) bindings[5],
                (CobxEditText) bindings[3],
                (TextView) bindings[1]);
        // The layout tags used to find these views are no longer needed once the views are mapped,
        // so they are cleared. The root instead stores this binding under R.id.dataBinding.
        this.sizeInput.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.rateInput.setTag(null);
        this.feeText.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The indexes 1 and 2 match the cases in onClick2: 1 cancels the order and 2 modifies it.
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.secondClickListener = new IndexedClickListener(this, 2);
        // Replaces the initial -1 with only the full-rebind bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * Both actions need the view model and the order, so a click before either is bound does
     * nothing.
     */
    @Override
    public final void onClick2(final int id, final View view) {
        switch (id) {
            case 1: {
                final FundingViewModel fundingViewModel1 = mViewModel;
                final Response.FundingOrder fundingOrder1 = this.mFundingOrder;
                final boolean temp = fundingViewModel1 != null;
                final boolean temp1 = fundingOrder1 != null;
                if (temp && temp1) {
                    fundingViewModel1.cancelOrder(fundingOrder1.id);
                }
                break;
            }
            case 2: {
                final FundingViewModel fundingViewModel = mViewModel;
                final Response.FundingOrder fundingOrder = this.mFundingOrder;
                final boolean temp = fundingViewModel != null;
                final boolean temp1 = fundingOrder != null;
                if (temp && temp1) {
                    // Sends the rate and size currently stored on the bound order, not values read
                    // from the inputs here.
                    fundingViewModel.modifyOrder(fundingOrder.id, fundingOrder.rate,
                            fundingOrder.size);
                }
                break;
            }
        }
    }

    @Override
    public void setFundingOrder(@Nullable final Response.FundingOrder fundingOrder) {
        this.mFundingOrder = fundingOrder;
        // The lock matters because executeBindings reads and clears dirtyFlags under the same
        // monitor.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable final FundingViewModel orderItem) {
        this.mViewModel = orderItem;
        synchronized (this) {
            // Sets only 0x2, which no view update checks. mViewModel is read only on click, so this
            // change alone redraws nothing.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * Routes generic variable ids to the typed setters: 25 for the funding order and 40 for the
     * view model. Any other id returns false, so the caller knows it was not handled.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setFundingOrder((Response.FundingOrder) variable);
        } else if (40 == variableId) {
            setViewModel((FundingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are tracked, since the local field count passed to the base class is 0,
     * so field changes never trigger a rebind.
     */
    @Override
    public boolean onFieldChange(final int id, final Object object, final int id1) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset under the lock, so a setter called while views are being
        // updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Response.FundingOrder fundingOrder = this.mFundingOrder;
        final FundingViewModel orderItem = this.mViewModel;
        String fundingOrderSize = null;
        String fundingOrderRate = null;
        int fundingOrderTypeTextRes = 0;
        boolean fundingOrderTypeTextResNotValid = false;
        String fundingOrderCurrency = null;
        String rateInputGetContextStringFeeTextGetResourcesGetStringCobxStringsExchangeFundingModifyTitleStringFundingOrdertype = null;
        String fundingOrderTypeText = null;
        // 0x5 covers a new funding order (0x1) or a full rebind (0x4). With no order or no type,
        // the resource id stays 0.
        if ((dirtyFlags & 0x5L) != 0) {
            if (fundingOrder != null) {
                fundingOrderSize = fundingOrder.size;
                fundingOrderRate = fundingOrder.rate;
                fundingOrderCurrency = fundingOrder.currency;
                final Type fundingOrderType = fundingOrder.type;
                if (fundingOrderType != null) {
                    fundingOrderTypeTextRes = fundingOrderType.getTextResId();
                }
            }
            // A resource id of 0 means there is no type text. The 0x10 or 0x8 bit set below
            // records which branch the title takes, and only 0x8 leads to a string lookup.
            fundingOrderTypeTextResNotValid = (fundingOrderTypeTextRes == 0);
            if ((dirtyFlags & 0x5L) != 0) {
                if ((fundingOrderTypeTextResNotValid)) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            fundingOrderTypeText = getRoot().getContext().getString(fundingOrderTypeTextRes);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if ((fundingOrderTypeTextResNotValid)) {
                // Example: an order with a null type gives resource 0, so "{type}" in the modify
                // title is replaced by an empty string.
                fundingOrderTypeText = "";
            }
            rateInputGetContextStringFeeTextGetResourcesGetStringCobxStringsExchangeFundingModifyTitleStringFundingOrdertype = feeText.getResources().getString(R.string.exchange_funding_modify_title).replace("{type}", fundingOrderTypeText);
        }
        // Size and rate are written with CobxEditTextBinder.setAmountText, and only the size input
        // receives the order's currency.
        if ((dirtyFlags & 0x5L) != 0) {
            CobxEditTextBinder.setAmountText(this.sizeInput, fundingOrderSize);
            this.sizeInput.setCurrency(fundingOrderCurrency);
            CobxEditTextBinder.setAmountText(this.rateInput, fundingOrderRate);
            TextViewBindingAdapter.setText(this.feeText, rateInputGetContextStringFeeTextGetResourcesGetStringCobxStringsExchangeFundingModifyTitleStringFundingOrdertype);
        }
        // Listeners are attached only on a full rebind, so after construction they are set once
        // and later order changes leave them in place. The before, on and after callbacks are
        // passed as null alongside each inverse listener.
        if ((dirtyFlags & 0x4L) != 0) {
            final TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = null;
            final TextViewBindingAdapter.OnTextChanged onTextChanged = null;
            final TextViewBindingAdapter.AfterTextChanged afterTextChanged = null;
            CobxEditTextBinder.bindTextWatcher(this.sizeInput, beforeTextChanged, onTextChanged,
                    afterTextChanged, this.amountWatcher);
            this.firstButton.setOnClickListener(this.firstClickListener);
            this.secondButton.setOnClickListener(this.secondClickListener);
            CobxEditTextBinder.bindTextWatcher(this.rateInput, beforeTextChanged, onTextChanged,
                    afterTextChanged, this.rateWatcher);
        }
    }

    /**
     * Assigns the flags rather than ORing them, leaving only the full-rebind bit. That bit also
     * satisfies the 0x5 checks, so every view is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit, including the 0x2 set by setViewModel, has not yet been
     * consumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
