/*
 * Fills a loan order row from a funding order and a date. setDate and setFundingOrder store their
 * variable, mark a dirty bit and request a rebind. executeBindings then derives the display values
 * from the order (side label and colour, size colour, filled and size amounts at currency
 * precision, expiry period, status text and rate percentage) and derives the timestamp from the
 * date. While deriving, it adds higher bits to its local copy of the dirty flags to record which
 * branches apply, and those bits decide which strings are formatted further down. A date change
 * alone refreshes only the timestamp text.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.beldarex.exchange.R;
import com.beldarex.model.Response;
import com.beldarex.model.Side;
import com.beldarex.model.State;

import java.util.Date;

import app.common.ExtensionsKt;
import app.main.MarketDataCache;

public class LoanOrderItemBindingImpl extends LoanOrderItemBinding {

    // Views with IDs
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 16 are layout-only views found by id; slots 0 to 7 are the root and the tagged
     * text views that receive data.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.amount_label, 9);
        sViewsWithIds.put(R.id.amount_barrier, 10);
        sViewsWithIds.put(R.id.stop_price_label, 11);
        sViewsWithIds.put(R.id.stop_price_barrier, 12);
        sViewsWithIds.put(R.id.price_label, 13);
        sViewsWithIds.put(R.id.price_barrier, 14);
        sViewsWithIds.put(R.id.status_label, 15);
        sViewsWithIds.put(R.id.guideline2, 16);
    }

    public long dirtyFlags = -1L;

    /**
     * Slot 0 of the bindings array, kept here because the superclass has no field for it.
     */
    public final ConstraintLayout rootLayout;

    public LoanOrderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 slots cover indexes 0 to 16 used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private LoanOrderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so bindings[4], the amount text,
        // arrives as sizeText.
        super(bindingComponent, root, 0,
                (Barrier) bindings[10],
                (TextView) bindings[9],
                (TextView) bindings[4],
                (Guideline) bindings[8],
                (Guideline) bindings[16],
                (TextView) bindings[1],
                (Barrier) bindings[14],
                (TextView) bindings[13],
                (TextView) bindings[6],
                (TextView) bindings[15],
                (TextView) bindings[7],
                (Barrier) bindings[12],
                (TextView) bindings[11],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[2]
        );

        this.sizeText.setTag(null);
        this.sideText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.expiryText.setTag(null);
        this.statusText.setTag(null);
        this.rateText.setTag(null);
        this.timestampText.setTag(null);
        this.currencyText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setDate(Date date) {
        this.data = date;

        synchronized (this) {
            // Bit 0x1 on its own refreshes only the timestamp text.
            dirtyFlags |= 0x1L;
        }

        // 24 and 25 are the ids that setVariable maps to the date and the funding order.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setFundingOrder(Response.FundingOrder fundingOrder) {
        this.fundingOrder = fundingOrder;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone triggers every branch, because each mask in executeBindings, 7 or 6,
            // includes it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (24 == variableId) {
            setDate((Date) variable);
        }
        else if (25 == variableId) {
            setFundingOrder((Response.FundingOrder) variable);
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and reset under the lock; the local copy then gains extra branch bits that
            // never reach the field.
            this.dirtyFlags = 0L;
        }
        Date data = this.data;
        Response.FundingOrder fundingOrder = this.fundingOrder;

        String rate;
        String currency;
        boolean hasRate;
        boolean filledIsZero;
        int sideColor;
        int sizeColor;
        String stringFormatPeriod;
        String filled;
        String status;
        String sideString;
        boolean hasTimestamp;

        // 0x1: date, 0x2: funding order, 0x4: full rebind; the higher bits select the branches below
        if ((dirtyFlags & 7L) != 0L) {
            // Order fields are recomputed only for an order change or a full rebind; a date-only
            // pass takes the defaults below and still reaches the timestamp logic.
            if ((dirtyFlags & 6L) != 0L) {
                Side side;
                Integer period;
                State state;
                if (fundingOrder != null) {
                    rate = fundingOrder.rate;
                    currency = fundingOrder.currency;
                    side = fundingOrder.side;
                    period = fundingOrder.period;
                    filled = fundingOrder.filled;
                    state = fundingOrder.state;
                } else {
                    rate = null;
                    currency = null;
                    side = null;
                    filled = null;
                    state = null;
                    period = null;
                }

                hasRate = rate != null;
                boolean isBid = side == Side.BID;
                boolean isAsk = side == Side.ASK;
                String periodString = period + " ";

                if ((dirtyFlags & 6L) != 0L) {
                    // 0x100 records a present rate, which later enables percent formatting.
                    dirtyFlags |= hasRate ? 256L : 128L;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    if (isBid) {
                        dirtyFlags |= 0x40L | 1024L;
                    } else {
                        dirtyFlags |= 0x20L | 512L;
                    }
                }
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= isAsk ? 16L : 8L;
                }

                if (filled != null) {
                    // Only the exact string "0" counts as zero; "0.00" takes the filled/size path.
                    filledIsZero = filled.equals("0");
                } else {
                    filledIsZero = false;
                }
                // 0x1000 records a filled amount of exactly "0" and 0x800 any other value,
                // including a null one; together they choose between a lone size and a filled/size
                // pair.
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= filledIsZero ? 4096L : 2048L;
                }

                int statusResId = state != null ? state.getTextResId() : 0;
                Resources resources;
                int sideResId;
                // Any side other than BID, including null, gets the offer label and red, while the
                // size turns red only for ASK; a null side therefore shows a red offer label
                // beside a green size.
                if (isBid) {
                    resources = this.sideText.getResources();
                    sideResId = R.string.exchange_funding_form_bid;
                } else {
                    resources = this.sideText.getResources();
                    sideResId = R.string.exchange_funding_form_offer;
                }
                sideString = resources.getString(sideResId);
                sideColor = isBid ? getColorFromResource(this.sideText, R.color.cobinGreen)
                        : getColorFromResource(this.sideText, R.color.cobinRed);
                sizeColor = isAsk ? getColorFromResource(this.sizeText, R.color.cobinRed)
                        : getColorFromResource(this.sizeText, R.color.cobinGreen);
                // A period of 30 becomes "30 " followed by the expiry-days string.
                stringFormatPeriod = periodString
                        + this.expiryText.getResources()
                        .getString(R.string.exchange_funding_loan_expiry_days);
                status = getRoot().getContext().getString(statusResId);
            } else {
                sideColor = 0;
                sizeColor = 0;
                filledIsZero = false;
                hasRate = false;
                rate = null;
                currency = null;
                sideString = null;
                status = null;
                stringFormatPeriod = null;
                filled = null;
            }

            // A null or non-positive timestamp counts as absent; the outcome picks bit 0x4000,
            // which formats the date, or 0x2000.
            hasTimestamp = ViewDataBinding.safeUnbox(fundingOrder != null ? fundingOrder.timestamp : null) > 0L;

            if ((dirtyFlags & 7L) != 0L) {
                if (hasTimestamp) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            sideColor = 0;
            hasRate = false;
            filledIsZero = false;
            rate = null;
            currency = null;
            sizeColor = 0;
            sideString = null;
            status = null;
            stringFormatPeriod = null;
            hasTimestamp = false;
            filled = null;
        }

        String dateString;
        if ((dirtyFlags & 0x4000L) != 0L) {
            // The formatted date is the separately set date variable, not the order's timestamp,
            // which only decides whether it is shown.
            dateString = ExtensionsKt.formatDateTime(data);
        } else {
            dateString = null;
        }

        String filledSizeText;
        String sizeString;
        if ((dirtyFlags & 0x1800L) != 0L) {
            String size = fundingOrder != null ? fundingOrder.size : null;
            // Precision is looked up by the order's currency and applied to both the filled amount
            // and the size.
            Integer currencyPrecision = MarketDataCache.INSTANCE.getCurrencyPrecision(currency);
            String filledString;
            if ((dirtyFlags & 0x800L) != 0L) {
                filledString = ExtensionsKt.formatDecimalWithGrouping(filled, currencyPrecision) + "/";
            } else {
                filledString = null;
            }
            sizeString = ExtensionsKt.formatDecimalWithGrouping(size, currencyPrecision);
            if ((dirtyFlags & 0x800L) != 0L) {
                // For filled "1.5" and size "10" this joins the two formatted amounts with a
                // slash, in the shape "1.5/10".
                filledSizeText = filledString + sizeString;
            } else {
                filledSizeText = null;
            }
        } else {
            filledSizeText = null;
            sizeString = null;
        }

        // The rate is formatted with the arguments 4 and true only when 0x100 was set above.
        String rateString = (dirtyFlags & 0x100L) != 0L
                ? ExtensionsKt.formatPercentString(rate, Integer.valueOf(4), true) : null;
        if ((dirtyFlags & 6L) != 0L) {
            // Without a rate the text is blanked rather than left null, and a filled value of "0"
            // replaces the pair with the size alone.
            if (!hasRate) {
                rateString = "";
            }
            if (filledIsZero) {
                filledSizeText = sizeString;
            }
        } else {
            rateString = null;
            filledSizeText = null;
        }

        // Null only when nothing relevant is dirty; otherwise an absent timestamp clears the text
        // with an empty string.
        String timestampString = (dirtyFlags & 7L) != 0L ? (hasTimestamp ? dateString : "") : null;

        // Order views are written only when an order change or a full rebind is pending, so a
        // date-only pass leaves them untouched.
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.sizeText, filledSizeText);
            this.sizeText.setTextColor(sizeColor);
            TextViewBindingAdapter.setText(this.sideText, sideString);
            this.sideText.setTextColor(sideColor);
            TextViewBindingAdapter.setText(this.expiryText, stringFormatPeriod);
            TextViewBindingAdapter.setText(this.statusText, status);
            TextViewBindingAdapter.setText(this.rateText, rateString);
            TextViewBindingAdapter.setText(this.currencyText, currency);
        }
        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.timestampText, timestampString);
        }
    }
}
