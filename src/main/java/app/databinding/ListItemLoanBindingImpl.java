/*
 * Binds a Response.Loan and a Date to a loan row. It shows the size formatted with the currency's
 * precision, a side label and colours, the period with a days suffix, the interest rate as a
 * percentage, the currency code and a formatted timestamp. setTimestamp sets dirty bit 0x1,
 * setLoan sets 0x2 and invalidateAll sets 0x4. executeBindings clears them under the lock. It
 * recomputes the loan values when 0x2 or 0x4 is set, and the timestamp text when any bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.beldarex.exchange.R;
import com.beldarex.model.Response;
import com.beldarex.model.Side;

import java.util.Date;

import app.common.ExtensionsKt;
import app.main.MarketDataCache;

public class ListItemLoanBindingImpl extends ListItemLoanBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id take slots 7 to 12 of the mapped array: the guideline, the labels and
        // status_value. None of them gets a value in this class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.amount_label, 8);
        sViewsWithIds.put(R.id.stop_price_label, 9);
        sViewsWithIds.put(R.id.price_label, 10);
        sViewsWithIds.put(R.id.status_label, 11);
        sViewsWithIds.put(R.id.status_value, 12);
    }
    // views
    public final ConstraintLayout root;

    public ListItemLoanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are 13 slots: 0 root, 1 sideText, 2 currencyText, 3 timestampText, 4 sizeText, 5
        // interestRateText, 6 durationText, then the id-mapped views 7 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ListItemLoanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.currencyText.setTag(null);
        this.durationText.setTag(null);
        this.interestRateText.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.sideText.setTag(null);
        this.sizeText.setTag(null);
        this.timestampText.setTag(null);
        // This root is the constructor's View parameter, not the field of the same name assigned
        // above through this.root.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x4 because 0x1 and 0x2 belong to the two variables; the 0x7 mask covers
                // all three.
                mDirtyFlags = 0x4L;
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
    public void setTimestamp(Date Timestamp) {
        this.mTimestamp = Timestamp;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Ids 24 and 1 are the ones setVariable maps to timestamp and loan.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setLoan(Response.Loan Loan) {
        this.mLoan = Loan;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (24 == variableId) {
            setTimestamp((Date) variable);
        }
        else if (1 == variableId) {
            setLoan((Response.Loan) variable);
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter that runs during this pass is kept
            // for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String loanDuration = null;
        com.beldarex.model.Side loanSide = null;
        java.lang.String loanCurrency = null;
        java.lang.String timestampFormatted = null;
        int sizeColor = 0;
        java.util.Date timestamp = mTimestamp;
        java.lang.String loanExpiryDurationWithSuffix = null;
        com.beldarex.model.Response.Loan loan = mLoan;
        boolean loanSideBid = false;
        boolean loanSideAsk = false;
        java.lang.String sideString = null;
        java.lang.String loanSize = null;
        java.lang.Integer loanCurrencyPrecision = null;
        int sideColor = 0;
        java.lang.String loanSize2 = null;
        boolean timestampNonZero = false;
        java.lang.String loanInterestRate = null;
        long timestampLong1 = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // A change to the timestamp alone (0x1) skips this block, so the loan views are not
            // recomputed or rewritten.
            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null loan every field stays null. A null side is neither ASK nor BID,
                    // so the size is green and the side shows the offer string in red.
                    if (loan != null) {
                        // read loan.side
                        loanSide = loan.side;
                        // read loan.size
                        loanSize2 = loan.size;
                        // read loan.currency
                        loanCurrency = loan.currency;
                        // read loan.period
                        loanDuration = loan.period;
                        // read loan.interestRate
                        loanInterestRate = loan.interestRate;
                    }

                // read loan.side == Side.ASK
                loanSideAsk = (loanSide) == (Side.ASK);
                // read loan.side == Side.BID
                loanSideBid = (loanSide) == (Side.BID);

                // read MarketDataCache.getCurrencyPrecision(loan.currency)
                loanCurrencyPrecision = MarketDataCache.INSTANCE.getCurrencyPrecision(loanCurrency);

                // read loan.period + " "
                loanDuration = loanDuration + " ";
                // read ExtensionsKt.formatPercentString(loan.interestRate, 4, true)
                loanInterestRate = ExtensionsKt.formatPercentString(loanInterestRate, 4, true);

                if((dirtyFlags & 0x6L) != 0) {
                    if(loanSideAsk) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(loanSideBid) {
                            dirtyFlags |= 0x10L | 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x8L | 0x200L;
                    }
                }

                // read loan.side == Side.ASK ? @color/cobinRed : @color/cobinGreen
                sizeColor = ((loanSideAsk) ? (ViewDataBinding.getColorFromResource(this.sizeText, R.color.cobinRed)) : (ViewDataBinding.getColorFromResource(this.sizeText, R.color.cobinGreen)));
                // read loan.side == Side.BID ? @string/exchange_funding_form_bid : @string/exchange_funding_form_offer
                sideString = ((loanSideBid) ? (this.sideText.getResources().getString(R.string.exchange_funding_form_bid)) : (this.sideText.getResources().getString(R.string.exchange_funding_form_offer)));
                // read loan.side == Side.BID ? @color/cobinGreen : @color/cobinRed
                sideColor = ((loanSideBid) ? (ViewDataBinding.getColorFromResource(this.sideText, R.color.cobinGreen)) : (ViewDataBinding.getColorFromResource(this.sideText, R.color.cobinRed)));
                // read ExtensionsKt.formatDecimalWithGrouping(loan.size, MarketDataCache.getCurrencyPrecision(loan.currency))
                loanSize = ExtensionsKt.formatDecimalWithGrouping(loanSize2, loanCurrencyPrecision);
                // read loan.period + " " + @string/exchange_funding_loan_expiry_days
                loanExpiryDurationWithSuffix = loanDuration + this.durationText.getResources().getString(R.string.exchange_funding_loan_expiry_days);
            }


            // read (loan != null ? loan.timestamp : null)
            timestampLong1 = ViewDataBinding.safeUnbox((loan != null) ? (loan.timestamp) : (null));
            // read (loan != null ? loan.timestamp : null) > 0
            timestampNonZero = (timestampLong1) > (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(timestampNonZero) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // The timestamp text depends on both variables. loan.timestamp, unboxed by safeUnbox to 0
        // when the loan or its timestamp is null, decides whether anything is shown; the Date from
        // setTimestamp is what gets formatted. A value of 0 or less gives an empty string.
        if ((dirtyFlags & 0x7L) != 0) {

                // read loan.timestamp > 0 ? ExtensionsKt.formatDateTime(timestamp) : ""
                timestampFormatted = ((timestampNonZero) ? (ExtensionsKt.formatDateTime(timestamp)) : (""));
        }
        // Example: a BID loan with period "30" shows a green size, the bid string in green, and
        // "30 " followed by the expiry-days string. The rate is passed through formatPercentString
        // with 4 and true, and the currency code is shown as is. An ASK loan turns the size red
        // and shows the offer string in red.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, loanSize);
            this.sizeText.setTextColor(sizeColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sideText, sideString);
            this.sideText.setTextColor(sideColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, loanExpiryDurationWithSuffix);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.interestRateText, loanInterestRate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currencyText, loanCurrency);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Rewritten on any of the three bits, including a change to the timestamp alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timestampText, timestampFormatted);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
