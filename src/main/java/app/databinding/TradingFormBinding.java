/*
 * Binds an Order and an OrderFormModel to a trading form made of amount, pay, price and second
 * price inputs plus an included balance header. The setters and the property callbacks set bits in
 * mDirtyFlags under the object lock and schedule a pass. executeBindings takes those bits, reads
 * only the order values whose masks are dirty, formats them with the trading pair's scales, and
 * writes text, currencies, titles, visibility and enabled states into the inputs. The header
 * receives the view model and runs its own pending bindings at the end of every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.summary.OrderFormModel;
import app.ui.CobxEditTextBinder;
import app.ui.NumberFormatUtil;

import com.beldarex.exchange.R;
import com.beldarex.model.Order;
import com.beldarex.model.State;
import com.beldarex.model.TradingPair;
import com.beldarex.widget.CobxEditText;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Adds the scroll root and the constraint layout that holds the include to the views kept by
 * OrderFormBinding2.
 */
public class TradingFormBinding extends OrderFormBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all: the included balance layout sits inside slot 1, and its binding fills
        // slot 6, which becomes the header.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            1
            , new String[]{"content_user_balance"}
            , new int[]{6}
            , new int[]{R.layout.content_user_balance});
        // Only the form container and the save button are found by id. Slots 0 to 5 are found
        // through binding tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trading_form, 7);
        sViewsWithIds.put(R.id.save_btn, 8);
    }

    // views
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final ConstraintLayout rootLayout;

    // listeners
    public InverseBindingListener orderAmountWatcher = new OrderAmountWatcher(this);
    public InverseBindingListener secondPriceWatcher = new SecondPriceWatcher(this);
    public InverseBindingListener priceWatcher = new PriceWatcher(this);

    /**
     * 0x1 is the header, 0x2 the view model, 0x4 the whole order, 0x8 to 0x100 single order
     * properties and 0x200 a full rebind. Bits 0x400 to 0x2000 are set only on the local copy
     * inside executeBindings().
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings fills the nine slots and resolves the include in slot 6 to its own binding
     * object.
     */
    public TradingFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TradingFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observed fields: onFieldChange treats 0 as the header, 1 as the view model
        // and 2 as the order.
        super(bindingComponent, root, 3
            , (SummaryBinding) bindings[6]
            , (FancyButton) bindings[8]
            , (CobxEditText) bindings[2]
            , (CobxEditText) bindings[5]
            , (CobxEditText) bindings[3]
            , (CobxEditText) bindings[4]
            , (LinearLayout) bindings[7]
            );
        // view bindings
        this.scrollContainer = (ScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.amountField.setTag(null);
        this.payField.setTag(null);
        this.secondPriceField.setTag(null);
        this.priceField.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // The first pass carries 0x200, so every value is pushed, the watchers are attached and
        // the header is invalidated too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment drops any single-property bits, which loses nothing: 0x200 is in every order
        // and view model mask of executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        // The header is invalidated before this binding's pass is requested, so when that pass
        // ends with executeBindingsOn(header), the header rebinds all of its views as well.
        header.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in the header counts as well, because its views are bound at the end of executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setOrder(@Nullable com.beldarex.model.Order Order) {
        // updateRegistration stops observing the previous order and starts observing this one as
        // local field 2; with null, no order is observed.
        updateRegistration(2, Order);
        this.mOrder = Order;
        synchronized(this) {
            // ORed rather than assigned, so a pending 0x200 from the constructor survives a
            // setOrder call made before the first pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable OrderFormModel ViewModel) {
        // Swaps the observed view model on local field 1, so that its field id 0 changes arrive in
        // onPairInfoChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 matters only to the header: the 0x202 mask is the one place in executeBindings
            // where it is tested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Ids 25 and 17 route to setOrder and setViewModel. A value of the wrong type for either id
     * throws ClassCastException, and any other id returns false, telling the caller this layout
     * has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setOrder((com.beldarex.model.Order) variable);
        } else if (17 == variableId) {
            setViewModel((OrderFormModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes ViewDataBinding schedule a rebind; false leaves the change without
        // effect.
        switch (localFieldId) {
            case 0 :
                return onBalanceChange((SummaryBinding) object, fieldId);
            case 1 :
                return onPairInfoChange((OrderFormModel) object, fieldId);
            case 2 :
                return onOrderChange((com.beldarex.model.Order) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts. Bit 0x1 is in no mask of executeBindings, so its effect is the
     * scheduled pass itself, which ends by running the header's pending bindings.
     */
    private boolean onBalanceChange(SummaryBinding Balance, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only field id 0 counts, and the resulting 0x2 makes the next pass hand the same view model
     * to the header again.
     */
    private boolean onPairInfoChange(OrderFormModel PairInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    // each observed order property id sets its own dirty bit
    private boolean onOrderChange(com.beldarex.model.Order Order, int fieldId) {
        switch (fieldId) {
            // Field id 0, or a new order from setOrder, sets 0x4, which every order mask in
            // executeBindings() includes.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Property 37 feeds the price, second price, amount and pair currencies. Every mask in
            // executeBindings() that reads the trading pair includes 0x8.
            case 37: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // 0x10 is in the amount mask 0x21c, so only the amount is read, formatted and written
            // again.
            case 29: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // 0x20 is in the status mask 0x224, so only the status is read again and the second
            // price field's enabled state recomputed.
            case 45: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // 0x40 is in 0x24c: the second price is formatted again with the quote scale and
            // written to its field.
            case 7: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // 0x80 is in 0x28c: the price is formatted again with the quote scale and written to
            // the price field.
            case 12: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // 0x100 is in 0x304 alone, so only the pay string is read and written to the pay
            // field.
            case 15: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // Properties 21 and 27 come with the amount and the buy or sell book: the market sell and
            // buy estimates are read again, which set the prices the order shows under MARKET.
            case 21: {
                Order.getSellPay();
                return false;
            }
            case 27: {
                Order.getBuyPay();
                return false;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock the setters use, so bits set while this pass runs wait
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderFormModel viewModel = this.mViewModel;
        com.beldarex.model.Order order = this.mOrder;
        // Starts true and is only ever cleared below.
        boolean orderStatusNotTriggered = true;
        int needSecondPriceVISIBLEGONE;
        State orderStatus;
        boolean orderStatusNotPartiallyFilled;
        java.lang.String orderPayString;
        java.lang.String formattedSecondPrice;
        java.lang.String pairBase;
        java.lang.String pairQuote;
        java.lang.String formattedAmount;
        java.lang.String orderPriceTitle;
        java.lang.String orderPriceTitleTwo;
        boolean notMarketOrder;
        java.lang.String orderPrice2;
        // 0x3fc covers 0x4 through 0x200, which is every order bit plus the full rebind. With none
        // of them set, the else branch gives each value a default that no later block writes to a
        // view.
        if ((dirtyFlags & 0x3fcL) != 0) {
                // read order.price
                java.lang.String orderPrice = (dirtyFlags & 0x28cL) != 0 && order != null ? order.getPrice() : null;
                // Titles, second-price visibility and the price field's enabled state are
                // recomputed only for a new order or a full rebind, because 0x204 holds no
                // single-property bit. Example: a null order gives null titles, needSecondPrice
                // false and therefore GONE, and isMarketOrder false, which leaves the price field
                // enabled.
                long titleFlags = dirtyFlags & 0x204L;
                if (titleFlags != 0) {
                        boolean needSecondPrice;
                        boolean isMarketOrder;
                        if (order != null) {
                            // read order.priceTitle
                            orderPriceTitle = order.getPriceTitle();
                            // read order.priceTitleTwo
                            orderPriceTitleTwo = order.getPriceTitleTwo();
                            // read order.needSecondPrice()
                            needSecondPrice = order.needSecondPrice();
                            // read order.isMarketOrder()
                            isMarketOrder = order.isMarketOrder();
                        } else {
                            orderPriceTitle = null;
                            orderPriceTitleTwo = null;
                            needSecondPrice = false;
                            isMarketOrder = false;
                        }
                    if(titleFlags != 0) {
                        if(needSecondPrice) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                        // read order.needSecondPrice() ? View.VISIBLE : View.GONE
                        needSecondPriceVISIBLEGONE = ((needSecondPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read !order.isMarketOrder()
                    notMarketOrder = !isMarketOrder;
                } else {
                    needSecondPriceVISIBLEGONE = 0;
                    orderPriceTitle = null;
                    orderPriceTitleTwo = null;
                    notMarketOrder = false;
                }
                // read order.secondPrice
                java.lang.String orderSecondPrice = (dirtyFlags & 0x24cL) != 0 && order != null ? order.getSecondPrice() : null;
                // Example: a null order gives a null status, which is not PARTIALLY_FILLED, so the
                // local bit 0x800 is set and the TRIGGERED test further down runs.
                long statusFlags = dirtyFlags & 0x224L;
                if (statusFlags != 0) {
                        if (order != null) {
                            // read order.status
                            orderStatus = order.getStatus();
                        } else {
                            orderStatus = null;
                        }
                        // read order.status != com.beldarex.model.State.PARTIALLY_FILLED
                        orderStatusNotPartiallyFilled = orderStatus != State.PARTIALLY_FILLED;
                    if(statusFlags != 0) {
                        if(orderStatusNotPartiallyFilled) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                } else {
                    orderStatusNotPartiallyFilled = false;
                    orderStatus = null;
                }
                // Held in a local because the same mask gates reading the amount here and
                // formatting it once the pair is known.
                long amountFlags = dirtyFlags & 0x21cL;
                // read order.amount
                java.lang.String orderAmount = amountFlags != 0 && order != null ? order.getAmount() : null;
                // read order.payString
                orderPayString = (dirtyFlags & 0x304L) != 0 && order != null ? order.getPayString() : null;
                // The trading pair is needed for price, second price, amount and currencies; bits
                // 0x20 or 0x100 on their own skip reading it.
                if ((dirtyFlags & 0x2dcL) != 0) {
                        TradingPair orderTradingPair;
                        if (order != null) {
                            // read order.tradingPair
                            orderTradingPair = order.getTradingPair();
                        } else {
                            orderTradingPair = null;
                        }
                        // safeUnbox turns a missing pair or a null scale into 0, so in that case
                        // both prices are formatted with a scale of 0.
                        if ((dirtyFlags & 0x2ccL) != 0) {
                            // read order.tradingPair.minQuoteIncrementScale()
                            int quoteScale = ViewDataBinding.safeUnbox(orderTradingPair != null ? orderTradingPair.minQuoteIncrementScale() : null);
                            formattedSecondPrice = (dirtyFlags & 0x24cL) != 0 ? NumberFormatUtil.formatNumber(false, false, quoteScale, orderSecondPrice) : null;
                            if ((dirtyFlags & 0x28cL) != 0) {
                                orderPrice2 = NumberFormatUtil.formatNumber(false, false, quoteScale, orderPrice);
                            } else {
                                orderPrice2 = null;
                            }
                        } else {
                            orderPrice2 = null;
                            formattedSecondPrice = null;
                        }
                        // The amount field shows the base currency and the other three fields show
                        // the quote currency.
                        if ((dirtyFlags & 0x20cL) != 0 && orderTradingPair != null) {
                            // read order.tradingPair.base and order.tradingPair.quote
                            pairBase = orderTradingPair.getBase();
                            pairQuote = orderTradingPair.getQuote();
                        } else {
                            pairBase = null;
                            pairQuote = null;
                        }
                        // The amount uses the pair's base unit scale, while both prices use the
                        // quote increment scale.
                        if (amountFlags != 0) {
                            // read order.tradingPair.minBaseUnitScale()
                            formattedAmount = NumberFormatUtil.formatNumber(false, false,
                                    ViewDataBinding.safeUnbox(orderTradingPair != null ? orderTradingPair.minBaseUnitScale() : null), orderAmount);
                        } else {
                            formattedAmount = null;
                        }
                } else {
                    orderPrice2 = null;
                    formattedAmount = null;
                    pairBase = null;
                    pairQuote = null;
                    formattedSecondPrice = null;
                }
        } else {
            orderPrice2 = null;
            formattedAmount = null;
            orderPriceTitle = null;
            notMarketOrder = false;
            needSecondPriceVISIBLEGONE = 0;
            pairBase = null;
            pairQuote = null;
            orderStatusNotPartiallyFilled = false;
            formattedSecondPrice = null;
            orderPriceTitleTwo = null;
            orderPayString = null;
            orderStatus = null;
        }
        // The TRIGGERED test runs only when the local 0x800 bit records a status other than
        // PARTIALLY_FILLED; otherwise orderStatusNotTriggered is false.
        if ((dirtyFlags & 0x800L) != 0) {
            // read order.status == com.beldarex.model.State.TRIGGERED
            if (orderStatus == State.TRIGGERED) {
                orderStatusNotTriggered = false;
            }
        } else {
            orderStatusNotTriggered = false;
        }
        // Examples: PARTIALLY_FILLED gives false at once; TRIGGERED passes the first test but
        // clears orderStatusNotTriggered, so it also gives false; a null status gives true.
        long enableFlags = 0x224L & dirtyFlags;
        // the total input is enabled only while the order is neither partially filled nor triggered
        boolean enableSecondPriceField = enableFlags != 0 && orderStatusNotPartiallyFilled ? orderStatusNotTriggered : false;

        // The header gets the view model on a view model change or a full rebind, never on an
        // order change.
        if ((dirtyFlags & 0x202L) != 0) {

            this.header.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x21cL) != 0) {

            CobxEditTextBinder.setAmountText(this.amountField, formattedAmount);
        }
        if ((dirtyFlags & 0x20cL) != 0) {

            this.amountField.setCurrency(pairBase);
            this.payField.setCurrency(pairQuote);
            this.secondPriceField.setCurrency(pairQuote);
            this.priceField.setCurrency(pairQuote);
        }
        // Watchers are bound only in a full rebind pass, after the amount text of that same pass
        // has already been set.
        if ((dirtyFlags & 0x200L) != 0) {

            CobxEditTextBinder.bindTextWatcher(this.amountField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, orderAmountWatcher);
            CobxEditTextBinder.bindTextWatcher(this.secondPriceField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondPriceWatcher);
            CobxEditTextBinder.bindTextWatcher(this.priceField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, priceWatcher);
        }
        // A new order, a pay string change or a full rebind rewrites the pay field; with a null
        // order it receives null.
        if ((dirtyFlags & 0x304L) != 0) {

            CobxEditTextBinder.setAmountText(this.payField, orderPayString);
        }
        if (enableFlags != 0) {

            CobxEditTextBinder.setEditEnabled(this.secondPriceField, enableSecondPriceField);
        }
        if ((dirtyFlags & 0x24cL) != 0) {

            CobxEditTextBinder.setAmountText(this.secondPriceField, formattedSecondPrice);
        }
        // With needSecondPrice false, the second price field is set to GONE, so it takes no room
        // in the layout.
        if ((dirtyFlags & 0x204L) != 0) {

            this.secondPriceField.setTitle(orderPriceTitle);
            this.secondPriceField.setVisibility(needSecondPriceVISIBLEGONE);
            CobxEditTextBinder.setEditEnabled(this.priceField, notMarketOrder);
            this.priceField.setTitle(orderPriceTitleTwo);
        }
        if ((dirtyFlags & 0x28cL) != 0) {

            CobxEditTextBinder.setAmountText(this.priceField, orderPrice2);
        }
        // Runs the header's own pending bindings last, on this thread, so the header and the form
        // change in the same pass.
        ViewDataBinding.executeBindingsOn(header);
    }
}
