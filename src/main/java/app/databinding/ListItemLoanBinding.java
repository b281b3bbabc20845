/*
 * Declares the views of a loan list row and two bound variables: a Response.Loan, and a separate
 * Date timestamp. The concrete class sets them through setLoan and setTimestamp. Of the views
 * passed to the constructor, only the seven value text views are kept as fields. inflate inflates
 * list_item_loan with the default binding component and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.beldarex.model.Response;

import java.util.Date;

public abstract class ListItemLoanBinding extends ViewDataBinding {
    public final TextView currencyText;
    public final TextView durationText;
    public final TextView statusValue;
    public final TextView interestRateText;
    public final TextView sideText;
    public final TextView sizeText;
    public final TextView timestampText;
    /**
     * Set apart from mLoan; the concrete binding formats this date, not loan.timestamp, for the
     * timestamp text.
     */
    public Date mTimestamp;
    public Response.Loan mLoan;

    public ListItemLoanBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView amountLabel, TextView sizeText, Guideline guideline, TextView sideText, TextView priceLabel,
            TextView durationText, TextView statusLabel, TextView statusValue, TextView stopPriceLabel,
            TextView interestRateText, TextView timestampText, TextView currencyText) {
        // The base must be constructed before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.currencyText = currencyText;
        this.durationText = durationText;
        this.statusValue = statusValue;
        this.interestRateText = interestRateText;
        this.sideText = sideText;
        this.sizeText = sizeText;
        this.timestampText = timestampText;
    }

    public abstract void setTimestamp(Date timestamp);
    public abstract void setLoan(Response.Loan loan);

    public static ListItemLoanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ListItemLoanBinding)androidx.databinding.DataBindingUtil.inflate(inflater, com.beldarex.exchange.R.layout.list_item_loan, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
